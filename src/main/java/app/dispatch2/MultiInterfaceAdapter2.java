package app.dispatch2;

import b2.x_2;

import e2.l_2;

import i0.i_2;
import i0.p_2;

import k2.P_2;

import yads.me2;
import yads.mf1;
import yads.zn0;

/**
 * Adapter for several single-method interfaces, all working on one bound target.
 */
public final class MultiInterfaceAdapter2 implements mf1, i_2, l_2.a_2 {
    /** Selects the invoke behavior: 0 = zn0.c, else a playback suppression reason notification. */
    public final int kind;
    /** Bound target object. */
    public final Object target;

    public MultiInterfaceAdapter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This ignores kind and always casts the target to p_2.
     */
    @Override public double e(double x) { return i0.e_2.d((p_2) target, x); }

    @Override public void invoke(Object a) {
        // Any nonzero kind casts the target to P_2, so kind and target type must be paired at
        // construction.
        switch (kind) {
            case 0:
                ((zn0) target).c((me2) a);
                return;
            default:
                ((x_2.b_2) a).onPlaybackSuppressionReasonChanged(((P_2) target).n);
                return;
        }
    }

}

/*
 * Binds one target object and an int mode so a single instance can serve as several callback
 * types. Of its methods, only invoke reads mode. For invoke, mode 0 routes the argument to kb0.e
 * and mode 1 to zn0.f. Any other mode forwards the target's l and m fields to the listener's
 * onPlayWhenReadyChanged.
 */
package app.dispatch2;

import b2.x_2;

import e2.l_2;

import i0.i_2;
import i0.p_2;

import k2.P_2;

import yads.af;
import yads.ce2;
import yads.kb0;
import yads.me2;
import yads.mf1;
import yads.ye_2;
import yads.zn0;

public final class ActionInvoker implements mf1, z6.e_2, i_2, l_2.a_2 {
    public final int mode;
    public final Object target;

    public ActionInvoker(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        W2.l_2 result = (W2.l_2) obj;
        ((W2.d_2) this.target).getClass();
        return result;
    }

    @Override
    public double e(double d) {
        float[] table = i0.e_2.a;
        return i0.e_2.b((p_2) this.target, d);
    }

    @Override
    public void invoke(Object obj) {
        int i = this.mode;
        if (i == 0) {
            kb0.e((ye_2) this.target, (af) obj);
        } else if (i != 1) {
            x_2.b_2 listener = (x_2.b_2) obj;
            P_2 playbackInfo = (P_2) this.target;
            listener.onPlayWhenReadyChanged(playbackInfo.l, playbackInfo.m);
        } else {
            zn0.f((ce2) this.target, (me2) obj);
        }
    }
}

package app.dispatch2;

import com.applovin.impl.l5_2;
import com.applovin.impl.p3_2;

import yads.kb0;
import yads.wz1;

/**
 * Runnable that makes a single call on its bound target, chosen by {@link #kind}.
 */
public final class ActionRunner implements Runnable {
    /** Selects which call run() makes on {@link #target}. */
    public final int kind;
    /** Bound target of the call. */
    public final Object target;

    public ActionRunner(Object target, int kind) {
        this.kind = kind; this.target = target;
    }

    @Override public final void run() {
        // Kinds 0 to 5 each expect one target type. Any other kind, including negatives, takes the
        // default call, so the target must match that cast or a ClassCastException is thrown.
        switch (kind) {
            case 0: ((kb0) target).d();         return;
            case 1: wz1.c((wz1) target);        return;
            case 2: ((G0.c_2) target).invoke(); return;
            case 3: l5_2.e((l5_2) target);      return;
            case 4: p3_2.d((p3_2) target);      return;
            case 5: com.applovin.impl.sdk.k_2.i((com.applovin.impl.sdk.k_2) target); return;
            default: ((io.appmetrica.analytics.impl.e_2) target).a(); return;
        }
    }
}

/*
 * Runnable that applies one action to a single bound target, chosen by kind: kinds 0 to 2 forward
 * to static calls, kind 3 checks a counter, and any other kind notifies listeners. The float
 * constructor always yields kind 4 and does not keep its value.
 */
package app.dispatch2;

import com.applovin.impl.x1_2;

import m2.p_2;

import yads.qv2;

/**
 * Runnable that performs one action on its bound target, chosen by {@link #kind}.
 */
public final class MultiActionTask implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    /** Bound target of the action. */
    public final Object target;

    public MultiActionTask(Object target, int kind) {
        this.kind = kind; this.target = target;
    }

    public MultiActionTask(n8.h_2 target, float value) {
        this.kind = 4; this.target = target;
    }

    @Override public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                qv2.b((qv2) obj);
                return;
            case 1:
                com.applovin.impl.mediation.h_2.k((com.applovin.impl.mediation.h_2) obj);
                return;
            case 2:
                x1_2.C((x1_2) obj);
                return;
            case 3:
                p_2 impl = (p_2) obj;
                // At 300000 or more, R0 on the outer object is set and the counter is reset to 0;
                // for example, k0 = 299999 leaves both unchanged.
                if (impl.k0 >= 300000) {
                    impl.s.this$0.R0 = true;
                    impl.k0 = 0;
                    return;
                }
                return;
            default:
                n8.h_2 lifecycle = (n8.h_2) obj;
                for (o8.d_2 listener : lifecycle.a.getListeners()) {
                    listener.e(lifecycle.a.getInstance());
                }
                return;
        }
    }
}

package app.dispatch2;

import yads.qp2;

/**
 * Runnable that passes a bound int to a method of its bound target.
 */
public final class DeferredInvoker implements Runnable {
    /** 0 = qp2.a(int), else com.applovin.impl.adview.a_2.r(target, int). */
    public final int kind;
    public final Object target;
    /** Captured int argument. */
    public final int arg;

    /**
     * The constructor order is arg, kind, target. The target must match the cast its kind selects,
     * or run() throws ClassCastException.
     */
    public DeferredInvoker(int arg, int kind, Object target) {
        this.kind = kind; this.target = target; this.arg = arg;
    }

    @Override public final void run() {
        int a = arg;
        // Any nonzero kind, including negatives, takes the second call.
        switch (kind) {
            case 0:  ((qp2) target).a(a); return;
            default: com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2) target, a); return;
        }
    }
}

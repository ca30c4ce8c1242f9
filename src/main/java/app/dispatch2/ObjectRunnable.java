/*
 * Runnable that calls one static action with its stored object: kind 0 calls dk0.a, kind 1 calls
 * f4_2.a, and every other kind calls l4_2.r. The object must have the type the chosen branch casts
 * to.
 */
package app.dispatch2;

import com.applovin.impl.f4_2;
import com.applovin.impl.l4_2;

import yads.dk0;

public final class ObjectRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ObjectRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                dk0.a((dk0) target);
                return;
            case 1:
                f4_2.a((f4_2) target);
                return;
            default:
                l4_2.r((l4_2) target);
        }
    }
}

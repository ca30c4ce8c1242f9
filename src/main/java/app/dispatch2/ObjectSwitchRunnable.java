/*
 * Runnable that picks, by kind, one static method taking the stored object alone: kind 0 calls
 * lh3.a, kind 1 calls e5_2.b, and any other kind calls x1_2.D. A kind that disagrees with the
 * object's type throws ClassCastException on run.
 */
package app.dispatch2;

import com.applovin.impl.e5_2;
import com.applovin.impl.x1_2;

import yads.lh3;

public final class ObjectSwitchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ObjectSwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                lh3.a((lh3) target);
                return;
            case 1:
                e5_2.b((e5_2) target);
                return;
            default:
                x1_2.D((x1_2) target);
                return;
        }
    }
}

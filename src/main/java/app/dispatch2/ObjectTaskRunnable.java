/*
 * Runnable that makes one single-argument static call on its stored object. Kinds 0 to 4 select
 * s61.a, wz1.a, a2_2.L, f4_2.c and l4_2.t, and any higher or negative kind selects
 * UiThreadHandler.a. Nothing is checked at construction, so a wrong kind or target type shows up
 * only as a ClassCastException inside run.
 */
package app.dispatch2;

import com.applovin.impl.f4_2;
import com.applovin.impl.l4_2;
import com.yandex.div.internal.util.UiThreadHandler;

import yads.s61;
import yads.wz1;

public final class ObjectTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ObjectTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                s61.a((s61) target);
                return;
            case 1:
                wz1.a((wz1) target);
                return;
            case 2:
                com.applovin.impl.a2_2.L((com.applovin.impl.a2_2) target);
                return;
            case 3:
                f4_2.c((f4_2) target);
                return;
            case 4:
                l4_2.t((l4_2) target);
                return;
            default:
                UiThreadHandler.a((cc.a_2) target);
                return;
        }
    }
}

/*
 * Runnable that dispatches one action on its stored object by kind. Kinds 0 to 2 forward directly,
 * and any other kind treats the object as an E_2 and notifies its listener.
 */
package app.dispatch2;

import com.applovin.impl.sdk.l_2;

import u2.E_2;

import yads.ek2;

public final class ObjectActionRunnable2 implements Runnable {
    public final Object target;
    public final int kind;

    public ObjectActionRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ek2) target).e();
                return;
            case 1:
                com.applovin.impl.h0_2.j((com.applovin.impl.h0_2) target);
                return;
            case 2:
                l_2.b((l_2) target);
                return;
            default:
                E_2 player = (E_2) target;
                // The listener is notified only while N is false, so when N is set the run does
                // nothing.
                if (!player.N) {
                    u2.J_2.a_2 listener = player.r;
                    // getClass() throws NullPointerException here if r is null, before d is
                    // reached.
                    listener.getClass();
                    listener.d(player);
                }
        }

    }
}

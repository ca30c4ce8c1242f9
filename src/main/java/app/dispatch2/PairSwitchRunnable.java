/*
 * Runnable that holds two objects and a kind. On run it either forwards the pair to one call or,
 * for kind 3, runs a task inside a scope. Kinds 0 to 2 pass the pair to so.a, vk2.a and y_2.a.
 * Kind 3 runs second as a Runnable and then calls a on the scope held in first. Other kinds report
 * second as an Exception through a chain of fields reached from an i_2 in first.
 */
package app.dispatch2;

import Z6.y_2;

import m2.i_2;

import yads.bw2;
import yads.g9;
import yads.so;
import yads.vk2;

public final class PairSwitchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairSwitchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object p2 = second;
        Object p1 = first;
        switch (kind) {
            case 0:
                so.a((so) p1, (g9) p2);
                return;
            case 1:
                vk2.a((vk2) p1, (bw2) p2);
                return;
            case 2:
                ((y_2) p1).a((h7.f_2) p2);
                return;
            case 3:
                Runnable task = (Runnable) p2;
                i.e_2.c_2 scope = (i.e_2.c_2) p1;
                // getClass() makes a null scope fail before the task runs, so a() is never reached
                // with a null receiver.
                scope.getClass();
                try {
                    task.run();
                    return;
                } finally {
                    scope.a();
                }
            default:
                i_2 view = (i_2) p1;
                view.getClass();
                // value is read but not used
                int ignoredValue = e2.D_2.a_5;
                k2.y_2.b_2 bridge = view.b;
                Exception error = (Exception) p2;
                bridge.this$0.q.I(error);
                return;
        }
    }
}

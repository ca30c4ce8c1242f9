/*
 * Defers one of three calls, each taking a single argument; kind chooses the call and argument is
 * cast to match it.
 */
package app.dispatch2;

import yads.at1;
import yads.cl;
import yads.eo2;

public final class RunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public RunnableDispatcher(int k, Object t, Object a) {
        kind = k;
        target = t;
        argument = a;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                at1.a((at1) target, (eo2) argument);
                return;
            case 1:
                ((cl) target).b((String) argument);
                return;
            default:
                // The default case calls h on each listener returned by h.a.getListeners(), in
                // list order, passing h.a.getInstance() and argument.
                n8.h_2 h = (n8.h_2) target;
                for (o8.d_2 o : h.a.getListeners()) {
                    o.h(h.a.getInstance(), (n8.d_2) argument);
                }
                return;
        }
    }
}

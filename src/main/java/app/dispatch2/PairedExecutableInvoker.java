/*
 * Holds two objects for two interfaces. execute casts first to x5.j and returns c.q0 applied to
 * second. invoke passes first, second and its argument to kb0.a.
 */
package app.dispatch2;

import r5.j;

import yads.af;
import yads.hm1;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class PairedExecutableInvoker implements mf1, z5.b_2.a_2 {
    public final Object first;
    public final Object second;

    public PairedExecutableInvoker(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        return ((x5.j) first).c.q0((j) second);
    }

    @Override
    public void invoke(Object value) {
        kb0.a((ye_2) first, (hm1) second, (af) value);
    }
}

/*
 * Invoker with two stored objects and a kind. Kind 0 passes both objects and the value to kb0.a.
 * Any other kind calls e on the value, which must be an l2.b_2, with the stored pair.
 */
package app.dispatch2;

import e2.l_2;

import yads.af;
import yads.kb0;
import yads.mf1;
import yads.ts1;
import yads.ye_2;

public final class TripleInvoker implements mf1, l_2.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TripleInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object value) {
        switch (kind) {
            case 0:
                kb0.a((ye_2) first, (ts1) second, (af) value);
                return;
            default:
                ((l2.b_2) value).e((l2.b_2.a_2) first, (u2.u_2) second);
                return;
        }
    }
}

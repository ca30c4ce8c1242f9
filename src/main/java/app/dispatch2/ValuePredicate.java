/*
 * Holds one value. The bp2 test passes it with each candidate to xo2.a, and b returns it whatever
 * channel is given.
 */
package app.dispatch2;

import yads.bp2;
import yads.po2;
import yads.xo2;

public final class ValuePredicate implements bp2, T6.d_2 {
    public final Object value;

    public ValuePredicate(Object obj) {
        this.value = obj;
    }

    @Override
    public boolean a(po2 candidate) {
        return xo2.a(this.value, candidate);
    }

    @Override
    public Object b(T6.v_2 sendChannel) {
        return this.value;
    }
}

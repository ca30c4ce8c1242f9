/*
 * Holds two objects for two interfaces. execute walks the HashMap in second, which maps names to
 * Integer ids, and reports each entry as INVALID_PAYLOD through field i of the client in first.
 * invoke forwards the pair and its argument to kb0.c.
 */
package app.dispatch2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import x5.j;

import yads.af;
import yads.kb0;
import yads.mf1;
import yads.pa0;
import yads.ye_2;

public final class PayloadStatusExecutor implements mf1, z5.b_2.a_2 {
    public final Object first;
    public final Object second;

    public PayloadStatusExecutor(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        j client = (j) first;
        Object map = second;
        client.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) map).entrySet()) {
            // The Integer is widened to long, and a null value would throw NullPointerException on
            // unboxing.
            long id = ((Integer) entry.getValue()).intValue();
            u5.c_2.a_2 status = u5.c_2.a_2.INVALID_PAYLOD;
            String where = (String) entry.getKey();
            client.i.c(id, where, status);
        }
        // execute produces no value, so callers always receive null, even when the map is empty.
        return null;
    }

    @Override
    public void invoke(Object value) {
        kb0.c((ye_2) first, (pa0) second, (af) value);
    }
}

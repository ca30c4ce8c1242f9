/*
 * Predicate that tests a String by delegating to rd0.a.
 */
package app.dispatch2;

import yads.og2;
import yads.rd0;

public final class StringFilter2 implements og2 {
    @Override public final boolean apply(Object a) {
        return rd0.a((String) a);
    }
}

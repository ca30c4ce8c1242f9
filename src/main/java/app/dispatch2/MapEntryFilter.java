/*
 * Predicate that tests each Map.Entry with the static qd0.a.
 */
package app.dispatch2;

import java.util.Map;

import yads.qd0;

public final class MapEntryFilter implements z6.h_2 {
    @Override
    public final boolean apply(Object obj) {
        return qd0.a((Map.Entry) obj);
    }
}

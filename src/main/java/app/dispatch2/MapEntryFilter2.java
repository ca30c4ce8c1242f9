package app.dispatch2;

import java.util.Map;

import yads.og2;
import yads.rd0;

/**
 * Predicate over map entries that delegates to {@code rd0.a}.
 */
public final class MapEntryFilter2 implements og2 {
    /**
     * The argument must be a Map.Entry; other types throw ClassCastException.
     */
    @Override public final boolean apply(Object arg) {
        return rd0.a((Map.Entry) arg);
    }
}

package app.dispatch2;

import java.util.Comparator;

import yads.if0;

/**
 * Comparator of two {@code Integer}s that delegates to {@code if0.b}.
 */
public final class IntegerComparator implements Comparator {
    /**
     * Non-Integer arguments throw ClassCastException before if0.b is called.
     */
    @Override public final int compare(Object a, Object b) {
        return if0.b((Integer) a, (Integer) b);
    }
}

package app.dispatch2;

import java.util.Comparator;

import yads.gj0;
import yads.jj0;

/**
 * Comparator that either delegates to {@code jj0.a} or orders items by an int
 * value reached through their {@code a} field, chosen by {@link #kind}.
 */
public final class GeoOrderComparator implements Comparator {
    /** 0 = jj0.a on two gj0 values; else compare the nested int values. */
    public final int kind;

    public GeoOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Any nonzero kind uses the nested int ordering.
        switch (kind) {
            case 0:
                return jj0.a((gj0) a, (gj0) b);
            default:
                h3.e_2.a_2 first = (h3.e_2.a_2) a;
                h3.e_2.a_2 second = (h3.e_2.a_2) b;
                // Ascending by a.b. Integer.compare avoids subtraction overflow: MIN_VALUE minus 1
                // would wrap to a positive result and misorder.
                return Integer.compare(first.a.b, second.a.b);
        }
    }
}

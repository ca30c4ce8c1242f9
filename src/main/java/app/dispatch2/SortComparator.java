/*
 * Comparator chosen by kind: kind 0 orders lo3 values through to3.a, and any other kind compares
 * two f0_2.c_2 values by the Comparable results of their a() calls.
 */
package app.dispatch2;

import c7.f0_2;

import java.util.Comparator;

import yads.lo3;
import yads.to3;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                return to3.a((lo3) left, (lo3) right);
            default:
                f0_2.c_2 a = (f0_2.c_2) left;
                f0_2.c_2 b = (f0_2.c_2) right;
                // Throws NullPointerException if a.a() returns null.
                return a.a().compareTo(b.a());
        }
    }
}

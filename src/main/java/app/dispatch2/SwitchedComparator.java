package app.dispatch2;

import java.util.Comparator;
import java.util.List;

import yads.uo;
import yads.vo;
import yads.xe0;

/**
 * Comparator that delegates to one of two comparisons, chosen by {@link #kind}.
 */
public final class SwitchedComparator implements Comparator {
    /** 0 = compare two lists via xe0.a; else compare two uo values via vo.a. */
    public final int kind;
    public SwitchedComparator(int kind) { this.kind = kind; }
    /**
     * Casts are unchecked, so a kind that does not match the element types throws
     * ClassCastException when the comparison runs.
     */
    @Override public final int compare(Object a, Object b) {
        // Any nonzero kind, including negatives, takes the uo comparison.
        switch (kind) {
            case 0:  return xe0.a((List) a, (List) b);
            default: return vo.a((uo) a, (uo) b);
        }
    }
}

/*
 * Comparator that orders two List arguments by delegating to hf0.a.
 */
package app.dispatch2;

import java.util.Comparator;
import java.util.List;

import yads.hf0;

public final class ListComparator2 implements Comparator {
    @Override public final int compare(Object a, Object b) {
        return hf0.a((List) a, (List) b);
    }
}

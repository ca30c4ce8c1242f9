/*
 * Comparator that orders List items by delegating to the static ef0.a.
 */
package app.dispatch2;

import java.util.Comparator;
import java.util.List;

import yads.ef0;

public final class ListComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ef0.a((List) obj, (List) obj2);
    }
}

/*
 * Comparator that orders hf0 items by delegating to the static hf0.b.
 */
package app.dispatch2;

import java.util.Comparator;

import yads.hf0;

public final class HfComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return hf0.b((hf0) obj, (hf0) obj2);
    }
}

/*
 * Orders a13 values by delegating to b13.a, and fails the cast if either argument is not an a13.
 */
package app.dispatch2;

import java.util.Comparator;

import yads.a13;
import yads.b13;

public final class AscendingComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        return b13.a((a13) o1, (a13) o2);
    }

}

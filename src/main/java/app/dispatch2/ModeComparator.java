/*
 * Comparator whose mode selects the ordering: mode 0 compares zr items via bf1.a, and any other
 * mode compares jt items via jt.a.
 */
package app.dispatch2;

import java.util.Comparator;

import yads.bf1;
import yads.jt;
import yads.zr;

public final class ModeComparator implements Comparator {
    public final int mode;

    public ModeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return this.mode != 0 ? jt.a((jt) obj, (jt) obj2) : bf1.a((zr) obj, (zr) obj2);
    }
}

package app.dispatch2;

import yads.me2;
import yads.mf1;
import yads.ne2;
import yads.zn0;

/**
 * mf1 consumer that passes its bound kind and two ne2 values, together with the
 * me2 argument, to {@code zn0.a}.
 */
public final class TwoArgConsumer implements mf1 {
    /** Bound int passed first to zn0.a. */
    public final int kind;
    /** First bound ne2 value. */
    public final ne2 first;
    /** Second bound ne2 value. */
    public final ne2 second;

    /**
     * The constructor order is first, second, kind. zn0.a receives kind first, then the two ne2
     * values and the me2 argument.
     */
    public TwoArgConsumer(ne2 first, ne2 second, int kind) {
        this.kind = kind; this.first = first; this.second = second;
    }

    @Override public final void invoke(Object arg) {
        ne2 receiver = first;
        ne2 rest = second;
        zn0.a(kind, receiver, rest, (me2) arg);
    }
}

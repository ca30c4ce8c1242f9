package app.dispatch2;

import yads.af;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

/**
 * mf1 consumer that passes its bound handler, flag and index together with the
 * {@link af} argument to {@code kb0.a}.
 */
public final class ParamConsumer implements mf1 {
    public final ye_2 handler;
    public final boolean flag;
    public final int index;

    /**
     * The constructor takes index first, but kb0.a receives handler, flag, index, then the af
     * argument.
     */
    public ParamConsumer(int index, ye_2 handler, boolean flag) {
        this.handler = handler;
        this.flag = flag;
        this.index = index;
    }

    /**
     * A non-af argument throws ClassCastException before kb0.a runs.
     */
    @Override public final void invoke(Object arg) {
        ye_2 h = handler;
        boolean f = flag;
        int i = index;
        af m = (af) arg;
        kb0.a(h, f, i, m);
    }
}

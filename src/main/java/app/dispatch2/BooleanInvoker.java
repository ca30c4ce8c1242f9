/*
 * Binds an index, a ye_2 target and a boolean flag when built, so that a later single-argument
 * invoke can pass all three to kb0.b along with the value cast to af.
 */
package app.dispatch2;

import yads.af;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class BooleanInvoker implements mf1 {
    public final boolean flag;
    public final ye_2 target;
    public final int index;

    public BooleanInvoker(int index, ye_2 target, boolean flag) {
        this.target = target;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final void invoke(Object value) {
        int i = this.index;
        boolean z = this.flag;
        kb0.b(this.target, z, i, (af) value);
    }
}

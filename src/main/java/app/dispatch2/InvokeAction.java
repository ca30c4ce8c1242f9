/*
 * Callback that captures a ye_2 target, an int and a long at construction. Each invoke passes
 * them, together with the af argument, to kb0.a.
 */
package app.dispatch2;

import yads.af;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class InvokeAction implements mf1 {
    public final ye_2 target;
    public final int mode;
    public final long timestamp;

    public InvokeAction(int mode, long timestamp, ye_2 target) {
        this.target = target;
        this.mode = mode;
        this.timestamp = timestamp;
    }

    @Override
    public final void invoke(Object obj) {
        kb0.a(this.target, this.mode, this.timestamp, (af) obj);
    }
}

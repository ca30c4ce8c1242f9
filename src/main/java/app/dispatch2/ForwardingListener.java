package app.dispatch2;

import yads.in1;
import yads.mo;
import yads.s63;
import yads.zm1;

/**
 * zm1 listener that forwards its arguments to a bound {@link in1}.
 */
public final class ForwardingListener implements zm1 {
    public final in1 delegate;

    public ForwardingListener(in1 delegate) { this.delegate = delegate; }

    /**
     * Both arguments pass unchanged; a null delegate throws NullPointerException.
     */
    @Override public final void a(mo event, s63 player) {
        delegate.a(event, player);
    }
}

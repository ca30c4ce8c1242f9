package app.dispatch2;

import yads.qd0;

public final class StringFilter implements z6.h_2 {
    @Override
    public final boolean apply(Object obj) {
        // Non-String input throws ClassCastException before qd0.a is reached.
        return qd0.a((String) obj);
    }
}

/*
 * Binds level, session and flag ahead of time, so a later invoke with one af argument can call
 * kb0.a with all four values.
 */
package app.dispatch2;

import yads.af;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class ConsumerAction implements mf1 {
    public final int level;
    public final ye_2 session;
    public final boolean flag;

    public ConsumerAction(int i, ye_2 s, boolean p) {
        session = s;
        level = i;
        flag = p;
    }

    @Override
    public final void invoke(Object o) {
        kb0.a(session, level, flag, (af) o);
    }
}

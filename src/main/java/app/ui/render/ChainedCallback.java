/*
 * Single-argument callback whose action depends on kind. Kind 0 removes the second object from the
 * first as a Registry, kind 1 unlocks the first as a Mutex for the owner held in the second, and
 * any other kind passes the argument to both functions. Every branch returns Unit.
 */
package app.ui.render;

import core.Unit;
import functions.Function1;
import registry.Entry;
import registry.Registry;
import sync.Mutex;

public final class ChainedCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ChainedCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                ((Registry) this.first).remove((Entry) this.second);
                return Unit.INSTANCE;
            case 1:
                ((Mutex) this.first).unlock(((Mutex.OwnedContinuation) this.second).owner);
                return Unit.INSTANCE;
            default:
                ((Function1) this.first).invoke(obj);
                ((Function1) this.second).invoke(obj);
                return Unit.INSTANCE;
        }
    }
}

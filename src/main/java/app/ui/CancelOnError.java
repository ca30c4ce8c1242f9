/*
 * Callback that ignores its argument and passes listener to j on the owner's a field. It always
 * returns Unit.
 */
package app.ui;

import cc.Function1;

import Nb.Unit;

public final class CancelOnError implements Function1 {
    public final c_2 owner;
    public final h_2.a_2 listener;

    public CancelOnError(c_2 owner, h_2.a_2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override // cc.Function1
    public final Object invoke(Object obj) {
        this.owner.a.j(this.listener);
        return Unit.INSTANCE;
    }
}

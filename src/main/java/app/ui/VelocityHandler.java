/*
 * Turns a one-dimensional delta into a two-axis offset along the owner's orientation d and passes
 * it to tracker.b with 1.
 */
package app.ui;

import cc.Function1;

import Nb.Unit;

public final class VelocityHandler implements Function1 {
    public final f0_2 tracker;
    public final L0_2 owner;

    public VelocityHandler(f0_2 tracker, L0_2 owner) {
        this.tracker = tracker;
        this.owner = owner;
    }

    @Override // cc.Function1
    public final Object invoke(Object obj) {
        long delta = ((p_2.b_2) obj).a;
        // Horizontal builds the offset with g0.b_2.a and 1; every other orientation uses 2.
        long offset = this.owner.d == g0_2.Horizontal ? g0.b_2.a(1, delta) : g0.b_2.a(2, delta);
        this.tracker.b(1, offset);
        return Unit.INSTANCE;
    }
}

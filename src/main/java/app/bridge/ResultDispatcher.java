/*
 * No-argument callback that reads state.a as an I0.j. When it is an I0.j.b_2, its a field is
 * passed to sink.a; any other result causes no call. Every call returns Nb.F_2.a.
 */
package app.bridge;

import L.J_2;

import z0.W0_2;

public final class ResultDispatcher implements cc.a_2 {
    public final J_2 owner;
    public final I0.b_2.c_2 state;
    public final W0_2 sink;

    public ResultDispatcher(J_2 owner, I0.b_2.c_2 state, W0_2 sink) {
        this.owner = owner;
        this.state = state;
        this.sink = sink;
    }

    @Override
    public final Object invoke() {
        W0_2 sink = this.sink;
        // A state.a that is not an I0.j throws ClassCastException. Null passes the cast and
        // matches neither branch.
        I0.j result = (I0.j) this.state.a;
        // Throws NullPointerException when owner is null, even if the result would be ignored.
        this.owner.getClass();
        if (result instanceof I0.j.b_2) {
            ((I0.j.b_2) result).getClass();
            try {
                // Only IllegalArgumentException from sink.a is swallowed; other exceptions
                // propagate.
                sink.a(((I0.j.b_2) result).a);
            } catch (IllegalArgumentException ignored) {
                // An invalid value is ignored.
            }
        } else if (result instanceof I0.j.a_2) {
            ((I0.j.a_2) result).getClass();
        }
        return Nb.F_2.a;
    }
}

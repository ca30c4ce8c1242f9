/*
 * Feeds each animation step's scroll amount through the owner's logic. When less than the
 * requested amount was consumed, it reports a cancellation error to callback.
 */
package app.ui;

import cc.Function1;

import Nb.Unit;

public final class ScrollConsumer implements Function1 {
    public final h_2 owner;
    public final xd.p0_2 callback;
    public final f0_2 velocityProvider;

    public ScrollConsumer(h_2 owner, b1_2 animationState, xd.p0_2 callback, f0_2 velocityProvider) {
        this.owner = owner;
        this.callback = callback;
        this.velocityProvider = velocityProvider;
    }

    @Override // cc.Function1
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        // When r is false, the amount is negated going in. The consumed result is multiplied by
        // the same direction, so it returns in the caller's sign.
        float direction = this.owner.r ? 1.0f : -1.0f;
        float delta = direction * floatValue;
        L0_2 logic = this.owner.q;
        long offset = logic.e(logic.h(delta));
        float consumed = logic.g(logic.e(this.velocityProvider.a(offset))) * direction;
        // Asking for 10 with only 6 consumed passes an error to callback.f; an equal or larger
        // magnitude passes silently.
        if (Math.abs(consumed) < Math.abs(floatValue)) {
            this.callback.f(Cd.z_2.a("Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + floatValue + ")", null));
        }
        return Unit.INSTANCE;
    }
}

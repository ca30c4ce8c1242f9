/*
 * Finishes a drag. It adds the last change to the velocity tracker, computes per-axis velocity
 * from a and b with the view configuration's maximum, and resets the tracker. It then sends the
 * velocity to the owner's channel, with NaN components replaced by zero.
 */
package app.ui;

import cc.Function1;

import Nb.Unit;

public final class VelocityEndHandler implements Function1 {
    public final t0.d_2 tracker;
    public final s0.B_2 viewConfig;
    public final A0_2 owner;

    public VelocityEndHandler(t0.d_2 tracker, s0.B_2 viewConfig, A0_2 owner) {
        this.tracker = tracker;
        this.viewConfig = viewConfig;
        this.owner = owner;
    }

    @Override // cc.Function1
    public final Object invoke(Object obj) {
        s0.v_2 change = (s0.v_2) obj;
        t0.d_2 velocityTracker = this.tracker;
        Aa.e_2.a(velocityTracker, change, 0L);
        float maxVelocity = this.viewConfig.getViewConfiguration().d();
        // The same maximum is used for both axes.
        long maximumVelocity = A5.b_2.g(maxVelocity, maxVelocity);
        // A non-positive maximum on either axis is passed to v0.a_2.b with the formatted value.
        if (!(U0.p_2.b(maximumVelocity) > 0.0f) || !(U0.p_2.c(maximumVelocity) > 0.0f)) {
            v0.a_2.b("maximumVelocity should be a positive value. You specified=" + U0.p_2.f(maximumVelocity));
        }
        long velocity = A5.b_2.g(velocityTracker.a.b(U0.p_2.b(maximumVelocity)), velocityTracker.b.b(U0.p_2.c(maximumVelocity)));
        // Reset both axis trackers
        u4.a_2.A(velocityTracker.a.d, null);
        velocityTracker.a.e = 0;
        u4.a_2.A(velocityTracker.b.d, null);
        velocityTracker.b.e = 0;
        velocityTracker.c = 0L;
        zd.B_2 channel = this.owner.v;
        // With v null, the velocity is dropped after the reset.
        if (channel != null) {
            int ignored = H_2.a;
            float velocityX = U0.p_2.b(velocity);
            // A NaN on either axis becomes 0, so (NaN, 120) is sent as (0, 120).
            if (Float.isNaN(velocityX)) {
                velocityX = 0.0f;
            }
            float velocityY = U0.p_2.c(velocity);
            if (Float.isNaN(velocityY)) {
                velocityY = 0.0f;
            }
            channel.e(new p_2.d_2(A5.b_2.g(velocityX, velocityY)));
        }
        return Unit.INSTANCE;
    }
}

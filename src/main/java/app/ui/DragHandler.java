/*
 * Handles each drag event. When the owner's predicate s accepts the change, it records the change
 * in tracker and sends the drag delta to the channel held in v.
 */
package app.ui;

import cc.Function3;

import Nb.Unit;

public final class DragHandler implements Function3 {
    public final A0_2 owner;
    public final t0.d_2 tracker;

    public DragHandler(A0_2 owner, t0.d_2 tracker) {
        this.owner = owner;
        this.tracker = tracker;
    }

    @Override // cc.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        s0.v_2 change = (s0.v_2) obj;
        s0.v_2 dragChange = (s0.v_2) obj2;
        long offset = ((g0.b_2) obj3).a;
        A0_2 node = this.owner;
        // y is reset to 0 on every event, even when s rejects the change.
        node.y = 0L;
        if (((Boolean) node.s.invoke(change)).booleanValue()) {
            // While x is true, v is not refilled and F_2 is not launched again, so this block runs
            // once per stretch of accepted events.
            if (!node.x) {
                if (node.v == null) {
                    node.v = zd.o_2.a(Integer.MAX_VALUE, 6, null);
                }
                node.x = true;
                xd.g_2.c(node.g1(), null, null, new F_2(node, null), 3);
            }
            Aa.e_2.a(this.tracker, change, 0L);
            // The delta combines dragChange.c with the offset passed as the third argument.
            long delta = g0.b_2.d(dragChange.c, offset);
            zd.B_2 channel = node.v;
            // If v is still null, the delta is dropped without error.
            if (channel != null) {
                channel.e(new p_2.c_2(delta));
            }
        }
        return Unit.INSTANCE;
    }
}

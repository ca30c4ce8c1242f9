/*
 * Function with two behaviors selected by kind. Kind 0 maps an offset through the target's c using
 * its k and j fields. Any other kind stores a boolean into the node's z state, then calls P and N
 * on y0.k_2.f(node) and y0.q_2.a on the node.
 */
package app.ui;

import cc.Function1;

public final class OffsetHandler implements Function1 {
    public final int kind;
    public final Object target;

    public OffsetHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // cc.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                long offset = ((g0.b_2) obj).a;
                L0_2 logic = (L0_2) this.target;
                return new g0.b_2(logic.c(logic.k, offset, logic.j));
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                M.s_2 node = (M.s_2) this.target;
                M.s_2.a_2 state = node.z;
                boolean updated;
                // Without a z state, nothing is stored or triggered and false is returned; true
                // means the flag was written.
                if (state == null) {
                    updated = false;
                } else {
                    state.c = booleanValue;
                    y0.k_2.f(node).P();
                    y0.k_2.f(node).N();
                    y0.q_2.a(node);
                    updated = true;
                }
                return Boolean.valueOf(updated);
        }
    }
}

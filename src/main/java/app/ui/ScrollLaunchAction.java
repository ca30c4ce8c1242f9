/*
 * Launches C0_2 on the owner's g1 through xd.g_2.c with the two given floats, then returns true
 * right after starting it.
 */
package app.ui;

import cc.Function2;

public final class ScrollLaunchAction implements Function2 {
    public final A0_2 owner;

    public ScrollLaunchAction(A0_2 owner) {
        this.owner = owner;
    }

    @Override // cc.Function2
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Float) obj).floatValue();
        float floatValue2 = ((Float) obj2).floatValue();
        A0_2 node = this.owner;
        xd.g_2.c(node.g1(), null, null, new C0_2(node, floatValue, floatValue2, null), 3);
        return Boolean.TRUE;
    }
}

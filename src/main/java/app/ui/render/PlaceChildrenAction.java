/*
 * Placement callback that places the scrolled child, shifted by the owner's current scroll value
 * along either the vertical or the horizontal axis.
 */
package app.ui.render;

import core.Unit;
import functions.Function1;

public final class PlaceChildrenAction implements Function1 {
    public final ScrollingLayoutNode owner;
    public final int maxOffset;
    public final androidx.compose.ui.layout.q_2 placeable;

    public PlaceChildrenAction(ScrollingLayoutNode owner, int i, androidx.compose.ui.layout.q_2 placeable) {
        this.owner = owner;
        this.maxOffset = i;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.layout.q_2.a_2 scope = (androidx.compose.ui.layout.q_2.a_2) obj;
        ScrollingLayoutNode node = this.owner;
        int max = Math.max(0, node.state.value.getIntValue());
        int i = this.maxOffset;
        // The scroll value is clamped to the range 0 to maxOffset; with maxOffset 100 and a value
        // of 30, the shift is -30, or -70 when reversed.
        int min = Math.min(max, i);
        int i2 = node.reversed ? min - i : -min;
        boolean z = node.vertical;
        // The scope flag is set for this one placement and cleared right after it.
        scope.b = true;
        androidx.compose.ui.layout.q_2.a_2.z(scope, this.placeable, z ? 0 : i2, z ? i2 : 0);
        scope.b = false;
        return Unit.INSTANCE;
    }
}

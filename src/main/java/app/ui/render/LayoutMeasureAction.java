/*
 * Supplier that recomputes the border node's outline from its shape for the current draw size and
 * layout direction and stores it in pendingOutline; it returns Unit, so it is run for this side
 * effect.
 */
package app.ui.render;

import core.Unit;
import functions.Supplier;
import node.DrawScopeNode;

public final class LayoutMeasureAction implements Supplier {
    public final BorderModifierNode node;
    public final DrawScopeNode scope;

    public LayoutMeasureAction(BorderModifierNode borderModifierNode, DrawScopeNode scope) {
        this.node = borderModifierNode;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        BorderModifierNode borderModifierNode = this.node;
        // The outline is replaced on each call, so it follows size or direction changes only when
        // invoked again.
        borderModifierNode.pendingOutline = borderModifierNode.shapeType.createOutline(this.scope.drawScope.getSize(), this.scope.getLayoutDirection(), this.scope);
        return Unit.INSTANCE;
    }
}

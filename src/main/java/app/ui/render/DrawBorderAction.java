/*
 * Draw callback that paints the node's own content first and then a rectangle with the stored
 * brush, position, size and style on top of it.
 */
package app.ui.render;

import core.Unit;
import draw.ContentDrawScope;
import draw.DrawScopeDefaults;
import functions.Function1;
import graphics.Brush;
import paint.DrawStyle;

public final class DrawBorderAction implements Function1 {
    public final Brush brush;
    public final long topLeft;
    public final long size;
    public final DrawStyle style;

    public DrawBorderAction(Brush brush, long topLeft, long size, DrawStyle style) {
        this.brush = brush;
        this.topLeft = topLeft;
        this.size = size;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope drawScope = (ContentDrawScope) obj;
        // Content must be drawn before the rectangle; reversing the order would hide the border
        // under the content.
        drawScope.drawContent();
        DrawScopeDefaults.drawRect(drawScope, this.brush, this.topLeft, this.size, 0.0f, this.style, 104);
        return Unit.INSTANCE;
    }
}

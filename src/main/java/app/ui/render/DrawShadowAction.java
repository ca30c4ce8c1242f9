/*
 * Draw callback that paints the content and then a rounded rectangle over it with the stored
 * brush, in one of three ways. When clipped is set, the rectangle gets zero for both long
 * positional arguments and the packed offset as its corner value. Otherwise the x half of offset
 * is compared with cornerRadius. A smaller x clips the canvas inward by strokeWidth on every side
 * before drawing. Any other x draws with alpha, blendMode and colorFilter and a corner value
 * shrunk by cornerRadius.
 */
package app.ui.render;

import core.Unit;
import draw.CanvasDrawScope;
import draw.ContentDrawScope;
import draw.DrawScopeDefaults;
import draw.Stroke;
import functions.Function1;
import graphics.Brush;

public final class DrawShadowAction implements Function1 {
    public final boolean clipped;
    public final Brush brush;
    public final long offset;
    public final float cornerRadius;
    public final float strokeWidth;
    public final long alpha;
    public final long blendMode;
    public final Stroke colorFilter;

    public DrawShadowAction(boolean clipped, Brush brush, long offset, float cornerRadius, float strokeWidth, long alpha, long blendMode, Stroke colorFilter) {
        this.clipped = clipped;
        this.brush = brush;
        this.offset = offset;
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;
        this.alpha = alpha;
        this.blendMode = blendMode;
        this.colorFilter = colorFilter;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope drawScope = (ContentDrawScope) obj;
        drawScope.drawContent();
        if (this.clipped) {
            DrawScopeDefaults.drawRoundRect(drawScope, this.brush, 0L, 0L, this.offset, null, 246);
        } else {
            // offset packs two floats into one long, and the upper 32 bits hold the x component as
            // raw float bits.
            float offsetX = Float.intBitsToFloat((int) (this.offset >> 32));
            float f = this.cornerRadius;
            if (offsetX < f) {
                float clipRight = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - this.strokeWidth;
                // The lower 32 bits of the packed size give the height; for example, a 100 by 40
                // canvas with strokeWidth 2 clips to 2, 2, 98, 38.
                float clipBottom = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) - this.strokeWidth;
                CanvasDrawScope.DrawContextImpl drawContext = drawScope.getDrawContext();
                long previousSize = drawContext.getSize();
                // Saving before the clip and restoring in finally keeps the clip from leaking into
                // later drawing even if drawRoundRect throws; the draw size is put back too.
                drawContext.getCanvas().save();
                try {
                    drawContext.transform.clipRect(this.strokeWidth, this.strokeWidth, clipRight, clipBottom, 0);
                    DrawScopeDefaults.drawRoundRect(drawScope, this.brush, 0L, 0L, this.offset, null, 246);
                } finally {
                    drawContext.getCanvas().restore();
                    drawContext.setSize(previousSize);
                }
            } else {
                // Reached when the x value is at least cornerRadius.
                DrawScopeDefaults.drawRoundRect(drawScope, this.brush, this.alpha, this.blendMode, CornerRadiusUtils.shrink(this.offset, f), this.colorFilter, 208);
            }
        }
        return Unit.INSTANCE;
    }
}

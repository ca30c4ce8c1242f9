/*
 * Static helper that sizes a RenderNode to width by height, anchored at its top-left origin.
 */
package app.ui.render;

import android.graphics.RenderNode;

public final class RenderNodeUtils {
    public static void setPosition(RenderNode renderNode, int width, int height) {
        renderNode.setPosition(0, 0, width, height);
    }
}

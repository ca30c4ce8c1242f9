/*
 * Static helper that sets a RenderNode's vertical scale factor.
 */
package app.ui.render;

import android.graphics.RenderNode;

public final class RenderNodeScale {
    public static void setScaleY(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }
}

/*
 * Static helpers that create a RenderNode named for the edge-effect overscroll and set whether it
 * clips to its outline.
 */
package app.ui.render;

import android.graphics.RenderNode;

public final class OverscrollRenderNodes {
    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setClipToOutline(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }
}

package app.dispatch2;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

/**
 * Static helpers that forward a single value to a platform setter.
 */
public final class ViewPropertySetter {
    /**
     * RenderNode exists only from API level 29, so callers must guard older devices.
     */
    public static void applyAlpha(RenderNode view, float value) { view.setAlpha(value); }
    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}

/*
 * Static helpers that pass one value to a framework setter. Intent.setIdentifier, RenderNode and
 * AudioAttributes.Builder.setAllowedCapturePolicy exist only from API level 29, so callers must
 * check the SDK version before calling these.
 */
package app.dispatch2;

import android.content.Intent;
import android.graphics.RenderNode;
import android.media.AudioAttributes;

/** Forwarding single-value setters for Android framework types. */
public final class PlatformSetters {
    /** Intent.setIdentifier(String). */
    public static void setIntentIdentifier(Intent intent, String id) {
        intent.setIdentifier(id);
    }

    /** RenderNode.setElevation(float). */
    public static void setElevation(RenderNode view, float elevation) {
        view.setElevation(elevation);
    }

    /** AudioAttributes.Builder.setAllowedCapturePolicy(int). */
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}

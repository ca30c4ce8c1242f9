/*
 * Holds two static helpers on Android classes: one reads LogSessionId.LOG_SESSION_ID_NONE, and the
 * other sets a ContentInfo.Builder's link URI.
 */
package app.dispatch2;

import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.view.ContentInfo;

public final class ContentLinkUtils {

    public static void ensureLogSessionId() {
        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public static void applyLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}

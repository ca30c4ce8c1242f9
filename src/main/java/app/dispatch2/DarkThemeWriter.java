package app.dispatch2;

import android.content.SharedPreferences;

import app.util2.PremiumHelperKt;

/**
 * Preference writer of the recipe finder (the SDK members merged into this class are left out).
 */
public final class DarkThemeWriter {

    /**
     * The int is staged first, then setDarkMode runs, then commit writes synchronously. The
     * value is therefore saved by the time this returns.
     */
    public static void putIntAndCommit(SharedPreferences.Editor editor, String key, int value) {
        editor.putInt(key, value);
        PremiumHelperKt.setDarkMode();
        editor.commit();
    }
}

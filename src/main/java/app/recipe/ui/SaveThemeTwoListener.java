/*
 * Applies dark mode, saves theme_selection as 2, closes the dialog and restarts the settings
 * screen to home.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.dalnetra.library.SettingsActivity;

import app.util2.PremiumHelperKt;

public final class SaveThemeTwoListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final SettingsActivity activity;

    public SaveThemeTwoListener(SharedPreferences.Editor editor, Dialog dialog, SettingsActivity settingsActivity) {
        this.editor = editor;
        this.dialog = dialog;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        PremiumHelperKt.setDarkMode();
        SharedPreferences.Editor editor = this.editor;
        editor.putInt("theme_selection", 2);
        // Uses commit rather than apply, so the value 2 is written before the dialog closes and
        // the restart begins.
        editor.commit();
        this.dialog.dismiss();
        this.activity.restartToHome();
    }
}

/*
 * Restarts the home screen from a dialog button. It closes the current HomeActivity and launches a
 * fresh one.
 */
package app.recipe.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalnetra.library.HomeActivity;

public final class HomeRestartDialogListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeRestartDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeActivity activity = this.activity;
        // The activity object can still start activities after finish(), so the new HomeActivity
        // replaces the old one instead of being stacked on top of it.
        activity.finish();
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }
}

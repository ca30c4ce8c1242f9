package app.recipe.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalnetra.library.HomeActivity;

/**
 * Restarts the home screen.
 */
public final class HomeRestartDialogListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeRestartDialogListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeActivity activity2 = this.activity;
        // finish() only schedules teardown, so startActivity on this same instance still works
        // afterwards.
        activity2.finish();
        activity2.startActivity(new Intent(activity2, HomeActivity.class));
    }
}

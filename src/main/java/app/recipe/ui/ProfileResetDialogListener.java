/*
 * Dialog button handler that starts a fresh profile reload. It shows the loading view and clears
 * the activity's retry counter first.
 */
package app.recipe.ui;

import android.view.View;
import android.content.DialogInterface;

import com.dalnetra.library.UserProfileActivity;

public final class ProfileResetDialogListener implements DialogInterface.OnClickListener {
    public final UserProfileActivity activity;

    public ProfileResetDialogListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserProfileActivity activity2 = this.activity;
        activity2.getLoadingView().setVisibility(View.VISIBLE);
        // The counter is set to 0 before reloadProfile, so the new attempt starts from a fresh
        // count and does not carry over earlier failures.
        activity2.retryCount = 0;
        activity2.reloadProfile();
    }
}

/*
 * Dialog button handler that only asks the profile screen to redraw itself. It does not change the
 * loading view or the retry state.
 */
package app.recipe.ui;

import android.content.DialogInterface;

import com.dalnetra.library.UserProfileActivity;

public final class ProfileRefreshDialogListener implements DialogInterface.OnClickListener {
    public final UserProfileActivity activity;

    public ProfileRefreshDialogListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.refreshView();
    }
}

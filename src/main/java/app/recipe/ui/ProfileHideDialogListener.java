/*
 * Dialog button handler on the profile screen that hides the loading view and then redraws the
 * profile.
 */
package app.recipe.ui;

import android.view.View;
import android.content.DialogInterface;

import com.dalnetra.library.UserProfileActivity;

public final class ProfileHideDialogListener implements DialogInterface.OnClickListener {
    public final UserProfileActivity activity;

    public ProfileHideDialogListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserProfileActivity activity2 = this.activity;
        // The loading view is hidden before refreshView, so the redraw never shows it still
        // visible.
        activity2.getLoadingView().setVisibility(View.GONE);
        activity2.refreshView();
    }
}

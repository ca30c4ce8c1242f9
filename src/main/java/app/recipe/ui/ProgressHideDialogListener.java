/*
 * Dialog button handler that only hides the profile screen's loading view. Unlike
 * ProfileHideDialogListener, it does not redraw the profile afterwards.
 */
package app.recipe.ui;

import android.view.View;
import android.content.DialogInterface;

import com.dalnetra.library.UserProfileActivity;

public final class ProgressHideDialogListener implements DialogInterface.OnClickListener {
    public final UserProfileActivity activity;

    public ProgressHideDialogListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.getLoadingView().setVisibility(View.GONE);
    }
}

package app.dispatch2;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalnetra.library.FavoriteDetailActivity;
import com.dalnetra.library.R;
import com.dalnetra.library.VideoPreviewActivity;
import com.dalnetra.library.VideosBookmarkedActivity;

/**
 * Click listener whose action on the bound target is chosen by {@link #kind}.
 */
public final class UnitChartOrBookmarksClickListener implements View.OnClickListener {
    /** Selects the click action. */
    public final int kind;
    /** Bound target of the click action. */
    public final Object target;
    public UnitChartOrBookmarksClickListener(Object target, int kind) {
        this.kind = kind; this.target = target;
    }

    @Override public final void onClick(View v) {
        // Kind 1 expects a FavoriteDetailActivity target and kind 2 a VideoPreviewActivity target.
        switch (kind) {
            case 1:
                FavoriteDetailActivity activity = (FavoriteDetailActivity) target;
                // A null target throws NullPointerException here, before the dialog is built.
                activity.getClass();
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Dialog content inflated from a layout resource id
                builder.setView(LayoutInflater.from(activity).inflate(R.layout.detail_plus, null));
                // show() creates and displays the dialog. No reference to it is kept, so it cannot
                // be dismissed from this listener.
                builder.show();
                return;
            case 2:
                VideoPreviewActivity previewActivity = (VideoPreviewActivity) target;
                // An explicit Intent from the preview activity opens VideosBookmarkedActivity.
                previewActivity.startActivity(new Intent(previewActivity, VideosBookmarkedActivity.class));
                return;
        }
    }
}

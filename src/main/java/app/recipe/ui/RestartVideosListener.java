/*
 * Dialog handler that restarts the videos screen by finishing the given activity and starting a
 * new VideosActivity. The result matches RestartActivityListener with a nonzero type.
 */
package app.recipe.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalnetra.library.VideosActivity;

public final class RestartVideosListener implements DialogInterface.OnClickListener {
    public final VideosActivity activity;

    public RestartVideosListener(VideosActivity videosActivity) {
        this.activity = videosActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        VideosActivity videosActivity = this.activity;
        videosActivity.finish();
        videosActivity.startActivity(new Intent(videosActivity, VideosActivity.class));
    }
}

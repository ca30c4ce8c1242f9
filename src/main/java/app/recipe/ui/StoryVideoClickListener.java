package app.recipe.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalnetra.library.StoryPreviewActivity;
import com.dalnetra.library.VideoPreviewActivity;

/**
 * Opens the video preview for one story. The fields are fixed when the listener is built.
 */
public final class StoryVideoClickListener implements View.OnClickListener {
    public final StoryPreviewActivity activity;
    public final VideoItem info;

    public StoryVideoClickListener(StoryPreviewActivity activity2, VideoItem info2) {
        this.activity = activity2;
        this.info = info2;
    }

    @Override
    public final void onClick(View v) {
        int i = StoryPreviewActivity.DEFAULT_INDEX;
        Context context = this.activity;
        VideoItem info2 = this.info;
        // These extra keys, spelled as written (including "auther"), must match the keys
        // VideoPreviewActivity reads.
        Intent i2 = new Intent(context, VideoPreviewActivity.class);
        i2.putExtra("storyurl", info2.url);
        i2.putExtra("storyimgurl", info2.imageUrl);
        i2.putExtra("auther", info2.channel);
        i2.putExtra("autherimg", info2.duration);
        i2.putExtra("storytitle", info2.title);
        context.startActivity(i2);
    }
}

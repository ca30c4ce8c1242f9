/*
 * Opens the video preview for a story item. It copies the item's video URL, image URL, channel,
 * channel image and title into intent extras and starts VideoPreviewActivity from the story
 * preview screen.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalnetra.library.StoryPreviewActivity;
import com.dalnetra.library.VideoPreviewActivity;

public final class StoryVideoClickListener implements View.OnClickListener {
    public final StoryPreviewActivity activity;
    public final VideoItem info;

    public StoryVideoClickListener(StoryPreviewActivity activity, VideoItem info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.activity;
        VideoItem info = this.info;
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        // The key strings, including "auther" and "autherimg" spelled as written here, must match
        // the keys VideoPreviewActivity reads.
        intent.putExtra("storyurl", info.url);
        intent.putExtra("storyimgurl", info.imageUrl);
        intent.putExtra("auther", info.channel);
        intent.putExtra("autherimg", info.channelImageUrl);
        intent.putExtra("storytitle", info.title);
        context.startActivity(intent);
    }
}

/*
 * Opens VideoPreviewActivity for the tapped recommendation, sending the same five extras, under
 * the same keys, as VideoPreviewAltClickListener.
 */
package app.recipe.ui;

import android.content.Intent;
import android.view.View;

import com.dalnetra.library.VideoPreviewActivity;

import java.util.ArrayList;

public final class VideoPreviewClickListener implements View.OnClickListener {
    public final RecommendationsAdapter adapter;
    public final int position;

    public VideoPreviewClickListener(RecommendationsAdapter recommendationsAdapter, int position) {
        this.adapter = recommendationsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecommendationsAdapter recommendationsAdapter = this.adapter;
        Intent intent = new Intent(recommendationsAdapter.context, VideoPreviewActivity.class);
        ArrayList<VideoItem> videos = recommendationsAdapter.list;
        // The position is captured at construction and indexes the adapter's current list, which
        // must still hold that index at click time.
        int i = this.position;
        intent.putExtra("storyurl", videos.get(i).url);
        intent.putExtra("storyimgurl", videos.get(i).imageUrl);
        intent.putExtra("auther", videos.get(i).channel);
        intent.putExtra("autherimg", videos.get(i).channelImageUrl);
        intent.putExtra("storytitle", videos.get(i).title);
        // Starts the preview from the adapter's stored context rather than from the clicked view.
        recommendationsAdapter.context.startActivity(intent);
    }
}

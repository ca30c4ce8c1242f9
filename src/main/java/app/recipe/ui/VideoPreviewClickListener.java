package app.recipe.ui;

import android.content.Intent;
import android.view.View;

import com.dalnetra.library.VideoPreviewActivity;

import java.util.ArrayList;

/**
 * Opens the preview screen for the tapped recommendation and passes its fields as extras.
 */
public final class VideoPreviewClickListener implements View.OnClickListener {
    public final RecommendationsAdapter adapter;
    public final int position;

    public VideoPreviewClickListener(RecommendationsAdapter recommendationsAdapter, int i) {
        this.adapter = recommendationsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RecommendationsAdapter recommendationsAdapter = this.adapter;
        Intent intent = new Intent(recommendationsAdapter.context, VideoPreviewActivity.class);
        ArrayList<VideoItem> arrayList = recommendationsAdapter.list;
        // The position is fixed when the row is bound. If the list shrinks before the click, get
        // throws IndexOutOfBoundsException.
        int i = this.position;
        intent.putExtra("storyurl", arrayList.get(i).url);
        intent.putExtra("storyimgurl", arrayList.get(i).imageUrl);
        intent.putExtra("auther", arrayList.get(i).channel);
        intent.putExtra("autherimg", arrayList.get(i).duration);
        intent.putExtra("storytitle", arrayList.get(i).title);
        recommendationsAdapter.context.startActivity(intent);
    }
}

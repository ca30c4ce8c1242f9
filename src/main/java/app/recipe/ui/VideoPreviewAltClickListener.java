/*
 * Opens VideoPreviewActivity for the tapped video in a VideoListAdapter, passing its url, image
 * url, channel, channel image url and title as extras.
 */
package app.recipe.ui;

import android.content.Intent;
import android.view.View;

import com.dalnetra.library.VideoPreviewActivity;

import java.util.ArrayList;

public final class VideoPreviewAltClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public VideoPreviewAltClickListener(VideoListAdapter videoListAdapter, int position) {
        this.adapter = videoListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VideoListAdapter videoListAdapter = this.adapter;
        Intent intent = new Intent(videoListAdapter.activity, VideoPreviewActivity.class);
        ArrayList<VideoItem> videos = videoListAdapter.dataList;
        // The position is fixed when the listener is created, so dataList must still hold that
        // index at click time.
        int i = this.position;
        intent.putExtra("storyurl", videos.get(i).url);
        intent.putExtra("storyimgurl", videos.get(i).imageUrl);
        intent.putExtra("auther", videos.get(i).channel);
        intent.putExtra("autherimg", videos.get(i).channelImageUrl);
        intent.putExtra("storytitle", videos.get(i).title);
        // Starts the preview from the adapter's activity, not from the clicked view.
        videoListAdapter.activity.startActivity(intent);
    }
}

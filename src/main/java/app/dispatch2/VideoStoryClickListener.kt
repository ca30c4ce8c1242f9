/*
 * On click, starts StoryPreviewActivity from a HomeActivity target, with the video feed stories
 * and the feed type as extras. The when has only an else branch, so kind never changes the result.
 */
package app.dispatch2

import android.content.Intent
import android.view.View

import com.dalnetra.library.HomeActivity
import com.dalnetra.library.StoryPreviewActivity

/**
 * Click listener.
 *
 * Opens the video feed in the story preview.
 */
class VideoStoryClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            else -> {
                val activity = target as HomeActivity
                val feedVideoStories = activity.videoFeedStories
                val feedType = StoryPreviewActivity.FeedType.VIDEO_FEED
                val intent = Intent(activity, StoryPreviewActivity::class.java)
                // The feed type is sent as its name string, not as the enum value.
                intent.putExtra("feed_type", feedType.name)
                intent.putExtra("items", feedVideoStories)
                activity.startActivity(intent)
            }
        }
    }
}

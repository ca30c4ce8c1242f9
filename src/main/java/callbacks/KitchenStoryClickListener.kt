package callbacks

import android.content.Intent
import android.view.View
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.StoryPreviewActivity

/**
 * The kitchen-stories bubble of the home screen opens the story preview on that feed.
 */
class KitchenStoryClickListener(val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, StoryPreviewActivity::class.java)
        intent.putExtra("feed_type", StoryPreviewActivity.FeedType.KITCHEN_STORIES.name)
        intent.putExtra("items", activity.kitchenStories)
        activity.startActivity(intent)
    }
}

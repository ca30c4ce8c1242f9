package handlers

import android.content.Intent
import android.view.View
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.StoryPreviewActivity

/**
 * The user-recipes bubble of the home screen opens the story preview on that feed.
 */
class RecipeStoryClickListener(val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, StoryPreviewActivity::class.java)
        intent.putExtra("feed_type", StoryPreviewActivity.FeedType.USER_RECIPES.name)
        intent.putExtra("items", activity.userRecipes)
        activity.startActivity(intent)
    }
}

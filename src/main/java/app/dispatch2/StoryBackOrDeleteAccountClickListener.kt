/*
 * Handles clicks for two screens. kind 3 steps a story preview back by one item and closes the
 * screen once it goes past the first item; any other kind passes the click to the user profile's
 * onActionClicked.
 */
package app.dispatch2

import android.view.View

import com.dalnetra.library.StoryPreviewActivity
import com.dalnetra.library.UserProfileActivity

class StoryBackOrDeleteAccountClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val activity = target as StoryPreviewActivity
                // For example, at index 0 the decrement gives -1, which is reset to 0 before
                // finishing, so the index is never left negative.
                activity.currentIndex--
                if (activity.currentIndex < 0) {
                    activity.currentIndex = 0
                    activity.finish()
                } else {
                    activity.bindCurrentItem()
                }
            }
            else -> {
                (target as UserProfileActivity).onActionClicked()
            }
        }
    }
}

package listeners

import android.content.Intent
import android.view.View
import com.dalnetra.library.VideosActivity
import com.dalnetra.library.VideosBookmarkedActivity

/**
 * The videos card of the bookmarked-videos screen opens the videos screen.
 */
class VideoTabClickListener(val activity: VideosBookmarkedActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, VideosActivity::class.java))
    }
}

package listeners

import android.content.Intent
import android.view.View
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.UserProfileActivity

/**
 * The first bubble of the home screen shows the user's photo and opens the profile.
 */
class ProfileStoryClickListener(val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, UserProfileActivity::class.java))
    }
}

package listeners

import android.content.Intent
import android.view.View
import com.dalnetra.library.SettingsActivity
import com.dalnetra.library.UserProfileActivity

/**
 * The account row of the settings screen opens the user's profile.
 */
class AccountRowClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, UserProfileActivity::class.java))
    }
}

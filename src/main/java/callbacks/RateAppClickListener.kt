package callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dalnetra.library.SettingsActivity

/**
 * The rate-us row of the settings screen opens the app's store page.
 */
class RateAppClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
    }
}

package callbacks

import android.content.Intent
import android.view.View
import com.dalnetra.library.R
import com.dalnetra.library.SettingsActivity
import com.telriro.premiumhelper.PremiumHelper

/**
 * The share row of the settings screen shares the app's name and store link.
 */
class ShareAppClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) +
            "\nhttps://play.google.com/store/apps/details?id=" + activity.packageName)
        sendIntent.type = "text/plain"
        // As with the recipe share, coming back from the chooser is not counted as an app start.
        PremiumHelper.getInstance().ignoreNextAppStart()
        activity.startActivity(Intent.createChooser(sendIntent, null))
    }
}

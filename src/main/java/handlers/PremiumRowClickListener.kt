package handlers

import android.view.View
import app.util2.launchOffer
import com.dalnetra.library.SettingsActivity

/**
 * The premium row of the settings screen shows the premium offer.
 */
class PremiumRowClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        launchOffer(activity, "settings")
    }
}

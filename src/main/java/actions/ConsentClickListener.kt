package actions

import android.view.View
import com.dalnetra.library.SettingsActivity
import com.telriro.premiumhelper.PremiumHelper

/**
 * The personalized-ads row of the settings screen (shown only where a consent form exists) opens
 * the consent form.
 */
class ConsentClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        PremiumHelper.getInstance().showConsentDialog(activity)
    }
}

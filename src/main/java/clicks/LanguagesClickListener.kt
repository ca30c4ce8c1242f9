package clicks

import android.content.Intent
import android.view.View
import com.dalnetra.library.LanguageActivity
import com.dalnetra.library.SettingsActivity

/**
 * The languages row of the settings screen opens the language picker.
 */
class LanguagesClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, LanguageActivity::class.java))
    }
}

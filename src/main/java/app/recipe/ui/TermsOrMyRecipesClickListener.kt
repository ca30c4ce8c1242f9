package app.recipe.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.dalnetra.library.MyRecipesGridActivity
import com.dalnetra.library.R
import com.dalnetra.library.SettingsActivity
import com.dalnetra.library.UserProfileActivity
import com.telriro.premiumhelper.PremiumHelper

/**
 * kind selects the expected target type: 0 is SettingsActivity, 1 is UserProfileActivity. A
 * mismatch throws ClassCastException.
 */
class TermsOrMyRecipesClickListener(
    private val target: KeyEvent.Callback,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (kind) {
            0 -> {
                val activity = target as SettingsActivity
                PremiumHelper.getInstance().showTermsAndConditions(activity)
            }
            1 -> {
                val activity = target as UserProfileActivity
                val preferences: SharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                // A missing or empty displayname both read as "", which leads to a toast with the
                // userprofile string. Any other value opens MyRecipesGridActivity.
                if (preferences.getString("displayname", "") == "")
                    Toast.makeText(activity, activity.getString(R.string.userprofile), Toast.LENGTH_SHORT).show()
                else
                    activity.startActivity(Intent(activity, MyRecipesGridActivity::class.java))
            }
        }
    }
}

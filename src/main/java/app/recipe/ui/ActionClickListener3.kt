package app.recipe.ui

import android.content.Intent
import android.content.SharedPreferences
import android.view.KeyEvent
import android.view.View
import B7.m_2
import com.dalnetra.library.MyRecipesGridActivity
import com.dalnetra.library.R
import com.dalnetra.library.SettingsActivity
import com.dalnetra.library.UserProfileActivity
import com.telriro.premiumhelper.b_2
import ta.g_2
import ta.j

/**
 * kind selects the expected target type: 0 is SettingsActivity, 1 is UserProfileActivity, anything
 * else is g_2. A mismatch throws ClassCastException.
 */
class ActionClickListener3(
    private val target: KeyEvent.Callback,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (kind) {
            0 -> {
                val c = target
                val activity = c as SettingsActivity
                val premiumHelper = b_2.O
                premiumHelper.a().k(activity)
            }
            1 -> {
                val c = target
                val activity = c as UserProfileActivity
                val preferences: SharedPreferences = activity.getSharedPreferences("pref", 0)
                // A missing or empty displayname both read as "", which leads to m_2.j with the
                // userprofile string. Any other value opens MyRecipesGridActivity.
                if (preferences.getString("displayname", "") == "")
                    m_2.j(activity, R.string.userprofile, activity, 0)
                else
                    activity.startActivity(Intent(activity, MyRecipesGridActivity::class.java))
            }
            else -> {
                val c = target
                val premiumState = c as g_2
                // Assigning ADS and calling c() happen only when k changes, so repeated taps do
                // not re-run them.
                if (premiumState.k != j.ADS) {
                    premiumState.k = j.ADS
                    premiumState.c()
                }
            }
        }
    }
}

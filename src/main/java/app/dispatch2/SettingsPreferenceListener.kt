/*
 * Acts as both a preference click listener and an mf1 callback. Each path casts owner and context
 * to its own types, so the constructor values must match the path that will actually be called.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity
import yads.af
import yads.kb0
import yads.le2
import yads.mf1
import yads.ye_2

/**
 * Opens the settings screen when the preference is clicked, and forwards [invoke] calls.
 */
class SettingsPreferenceListener(
    val owner: Any,
    val context: Any,
) : Preference.OnPreferenceClickListener,
    mf1 {
    override fun onPreferenceClick(p0: Preference): Boolean {
        val builder = com.telriro.premiumhelper.ui.settings.b_2.a_2()
        val value = (owner as OpenSettingsPreference).O
        // When O is null, the builder keeps its own default for a.
        if (value != null) {
            builder.a = value
        }
        val settings = builder.a()
        val launchContext = context as Context
        val intent = Intent(launchContext, PHSettingsActivity::class.java)
        intent.putExtras(settings.a())
        launchContext.startActivity(intent)
        // Returning true reports the click as handled.
        return true
    }

    override fun invoke(p0: Any?) {
        kb0.a(
            owner as ye_2,
            context as le2,
            p0 as af
        )
    }
}

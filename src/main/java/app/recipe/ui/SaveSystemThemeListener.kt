/*
 * On a click in mode 0, stores theme_selection 0 through the given editor, dismisses the dialog
 * and calls restartToHome on the settings activity; other modes do nothing.
 */
package app.recipe.ui

import android.app.Dialog
import android.content.SharedPreferences
import android.view.View
import com.dalnetra.library.SettingsActivity

class SaveSystemThemeListener(private val payload: Any, private val extra: Any, private val owner: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val editor = payload as SharedPreferences.Editor
                editor.putInt("theme_selection", 0)
                // commit writes synchronously, so the value is stored before restartToHome runs.
                editor.commit()
                (extra as Dialog).dismiss()
                (owner as SettingsActivity).restartToHome()
            }
        }
    }
}

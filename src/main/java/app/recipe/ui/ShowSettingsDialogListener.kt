/*
 * Click handler that opens a title-less dialog with three theme options. The three option
 * listeners share one editor on the "pref" preferences and the dialog itself, so any of them can
 * save a choice and close the dialog.
 */
package app.recipe.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import com.dalnetra.library.R
import com.dalnetra.library.SettingsActivity

class ShowSettingsDialogListener(private val activity: SettingsActivity): View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = Dialog(activity)
        // Window features must be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_settings)
        // The option views are looked up on the dialog only after setContentView has inflated
        // them.
        dialog.show()

        val sharedPref = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        // One editor is shared by all three listeners; nothing is written here, so saving is left
        // to whichever listener runs.
        val prefsEditor = sharedPref.edit()

        val settingsOption1: TextView = dialog.findViewById(R.id.txtViewSettingsOption1)
        // Only the system-theme listener receives the extra argument 0.
        settingsOption1.setOnClickListener(SaveSystemThemeListener(prefsEditor, dialog, activity, 0))

        val settingsOption2: TextView = dialog.findViewById(R.id.txtViewSettingsOption2)
        settingsOption2.setOnClickListener(SaveThemeOneListener(prefsEditor, dialog, activity))

        val settingsOption3: TextView = dialog.findViewById(R.id.txtViewSettingsOption3)
        settingsOption3.setOnClickListener(SaveThemeTwoListener(prefsEditor, dialog, activity))
    }
}

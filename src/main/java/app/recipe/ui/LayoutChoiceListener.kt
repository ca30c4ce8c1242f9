package app.recipe.ui

import android.app.Dialog
import android.content.SharedPreferences
import android.widget.RadioGroup
import com.dalnetra.library.GridActivity
import com.dalnetra.library.R

/**
 * Stores the sort order picked in the grid's sort dialog (0 default, 1 recent, 2 alphabetical),
 * closes the dialog and reopens the grid, which reads the order when it builds its URL.
 */
class LayoutChoiceListener(
    val editor: SharedPreferences.Editor,
    val activity: GridActivity,
    val dialog: Dialog
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val order = when (checkedId) {
            R.id.sort_recent -> 1
            R.id.sort_alpha -> 2
            else -> 0
        }
        editor.putInt("sortorder", order).commit()
        dialog.dismiss()
        GridDialogClickListener(activity, 0).onClick(null, 0)
    }
}

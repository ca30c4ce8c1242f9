/*
 * Handles toolbar menu clicks for an AssistantActivity held in target. The history item shows a
 * one-button message dialog, and the set-name item opens the name setup sheet. Any other item
 * returns false, so the click stays unhandled. kind is never read.
 */
package app.dispatch2

import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import app.recipe.ui.NoOpClickListener

import com.dalnetra.library.R
import com.dalnetra.library.aiassistant.AssistantActivity

/**
 * Toolbar menu handler of the assistant screen (the SDK branches merged into this class are left
 * out).
 */
class AssistantMenuListener(@JvmField val target: Any, @JvmField val kind: Int) :
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The cast runs before the item is checked, so a target of any other type throws on every
        // click.
        val activity = target as AssistantActivity

        fun handleItem(): Boolean {
            return when (item.itemId) {
                R.id.actionHistory -> {
                    AlertDialog.Builder(activity)
                        .setMessage(activity.getText(R.string.assistant_history))
                        .setPositiveButton(activity.getText(R.string.assistant_history_ok), NoOpClickListener())
                        .create().show()
                    true
                }
                R.id.actionSetName ->  {
                    activity.showNameSetupSheet()
                    // This return exits only the local handleItem, with the same true that the
                    // dialog branch yields as its value.
                    return true
                }
                else -> false
            }
        }
        return handleItem()
    }
}

package app.recipe.ui

import android.content.DialogInterface

/**
 * "Keep" in the remove-ingredient dialog: the ingredient stays on the list and is no longer crossed out.
 */
class CrossTextCancelListener(private val adapter: ShoppingItemAdapter, private val name: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        adapter.database.removeCrossText(name)
        adapter.notifyDataSetChanged()
    }
}

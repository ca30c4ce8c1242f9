/*
 * Handles a dialog's positive button in one of two ways chosen by kind. One way restarts
 * DetailActivity with its current values. The other deletes shopping-list rows and reopens the
 * shopping list.
 */
package app.recipe.ui

import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.ShoppinglistActivity
import java.io.Serializable

/**
 * kind 0 expects a DetailActivity target and a URL payload. Any other kind expects a
 * ShoppingItemAdapter target and a String payload.
 */
class RetryOrDeleteDialogListener(
    private val target: Any,
    private val payload: Serializable,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val detailActivity = target as DetailActivity
                // The current screen is finished before the new one starts. The new DetailActivity
                // gets the payload as a string url, plus id, pageTitle and lang copied from the
                // old instance.
                detailActivity.finish()
                val intent = Intent(detailActivity, DetailActivity::class.java)
                intent.putExtra("url", payload.toString())
                intent.putExtra("id", detailActivity.id)
                intent.putExtra("pageTitle", detailActivity.pageTitle)
                intent.putExtra("lang", detailActivity.lang)
                detailActivity.startActivity(intent)
            }
            else -> {
                val itemAdapter = target as ShoppingItemAdapter
                val dbHelper = itemAdapter.database
                var ingredient = payload as String
                val database: SQLiteDatabase = dbHelper.writableDatabase
                val whereArgs = arrayOf(ingredient)
                // The ingredient is bound through whereArgs, so every row whose ingrediant column
                // equals it exactly is deleted, not only one.
                database.delete("shoppinglist", "ingrediant = ?", whereArgs)
                database.close()
                val activity = itemAdapter.activity
                // The adapter's activity is finished and a new ShoppinglistActivity started, so
                // the list is built again from the table.
                activity.finish()
                val intent = Intent(activity, ShoppinglistActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}

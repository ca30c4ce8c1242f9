package app.recipe.ui

import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.ShoppinglistActivity
import java.io.Serializable

/**
 * kind 0 expects a DetailActivity target and a URL payload. Any other kind expects a
 * ShoppingListContext target and a String payload.
 */
class DialogClickListener2(
    private val target: Any,
    private val payload: Serializable,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // Restarts the detail screen, carrying over the same url, id, pageTitle and lang
            // extras.
            0 -> {
                val c = target as DetailActivity
                c.finish()
                val intent = Intent(c, DetailActivity::class.java)
                intent.putExtra("url", payload.toString())
                intent.putExtra("id", c.id)
                intent.putExtra("pageTitle", c.pageTitle)
                intent.putExtra("lang", c.lang)
                c.startActivity(intent)
            }
            else -> {
                val c = target as ShoppingListContext
                val dbHelper = c.database
                var tempShoppingStr = payload as String
                val database: SQLiteDatabase = dbHelper.writableDatabase
                val arrstring = arrayOf(tempShoppingStr)
                // Deletes every shoppinglist row whose ingrediant matches, then closes the
                // database before restarting ShoppinglistActivity.
                database.delete("shoppinglist", "ingrediant = ?", arrstring)
                database.close()
                val activity = c.activity
                activity.finish()
                val intent = Intent(activity, ShoppinglistActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}

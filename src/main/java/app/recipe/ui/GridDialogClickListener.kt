/*
 * Handles a dialog button by restarting a screen. Action 0 closes the GridActivity and opens a
 * fresh one with the same url, pageTitle, sortable and paging extras. Any other action closes the
 * RecipeStoreActivity and opens HomeActivity.
 */
package app.recipe.ui

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dalnetra.library.GridActivity
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.RecipeStoreActivity

class GridDialogClickListener(
    private val activity: AppCompatActivity,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                // This cast throws ClassCastException unless the listener was built with a
                // GridActivity for action 0.
                val gridActivity = activity as GridActivity
                // finish only marks the activity to close, so its fields can still be read for the
                // new intent.
                gridActivity.finish()
                val intent = Intent(activity, GridActivity::class.java)
                intent.putExtra("url", gridActivity.baseUrl)
                intent.putExtra("pageTitle", gridActivity.pageTitle)
                intent.putExtra("sortable", gridActivity.sortable)
                intent.putExtra("paging", gridActivity.paging)
                gridActivity.startActivity(intent)
            }
            else -> {
                (activity as RecipeStoreActivity).finish()
                val intent = Intent(activity, HomeActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}

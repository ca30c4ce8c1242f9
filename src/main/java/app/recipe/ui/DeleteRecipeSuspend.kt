/*
 * Awaits a delete request's result and updates the detail screen: the progress bar is hidden
 * either way, then success shows a toast, closes this screen and opens the recipes grid, while
 * failure shows an error toast and stays.
 */
package app.recipe.ui

import android.view.View
import android.content.Intent
import android.widget.Toast
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.MyRecipesGridActivity
import com.dalnetra.library.R
import kotlinx.coroutines.Deferred

suspend fun deleteRecipeSuspend(
    source: Deferred<Any?>,
    activity: MyRecipeDetailActivity
) {
    val result = source.await()
    // Case-sensitive substring test, e.g. a result printing as "Deleted" or a null result counts
    // as failure.
    val isDeleted = result.toString().contains("deleted", ignoreCase = false)
    if (isDeleted) {
        activity.progressBar.setVisibility(View.GONE)
        Toast.makeText(activity, activity.getString(R.string.delete_success), Toast.LENGTH_SHORT)
            .show()
        activity.finish()
        activity.startActivity(Intent(activity, MyRecipesGridActivity::class.java))
    } else {
        activity.progressBar.setVisibility(View.GONE)
        Toast.makeText(activity, activity.getString(R.string.delete_error), Toast.LENGTH_SHORT)
            .show()
    }
}

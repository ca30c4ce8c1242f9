package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.R
import java.net.URL
import kotlinx.coroutines.Deferred

class DetailLoader(
    private val scope: Deferred<*>,
    private val activity: DetailActivity,
    private val recipeId: String,
    private val url: URL
) {
    suspend fun load() {
        val response: String = scope.await().toString()
        // Without a "data" key, the alert shows only when nothing is cached for recipeId. Its
        // button restarts DetailActivity with url.
        if (!response.contains("\"data\"", ignoreCase = false)) {
            if (activity.db.count(recipeId) == 0) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.getString(R.string.photoinfo))
                builder.setPositiveButton(
                    activity.getString(R.string.ok2),
                    RetryOrDeleteDialogListener(activity, url, 0)
                )
                builder.show()
            }
            return
        }

        activity.progressBar.visibility = View.GONE
        // With no cached row, the response is parsed, shown if it holds a recipe, then stored.
        // With one or more rows, the cache is rewritten only when the text differs, and the views
        // are not repopulated here.
        when (activity.db.count(recipeId)) {
            0 -> {
                if (activity.parseRecipeJson(scope.await().toString())) activity.populateViews()

                activity.db.save(recipeId, scope.await().toString())
                return
            }
            in 1..Int.MAX_VALUE -> {
                val cached: String = activity.db.load(recipeId)
                if (scope.await().toString() != cached) {
                    activity.db.update(recipeId, scope.await().toString())
                }
            }
        }
    }
}

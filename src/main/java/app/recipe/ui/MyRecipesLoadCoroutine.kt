/*
 * Waits for a deferred server response and, when its text holds a quoted data key, turns each
 * entry's id, source and qsource strings into a MyRecipeItem. These items are appended to the
 * activity's recipeItems. It then hides or shows the header and footer texts and sets a new
 * RecipeAdapter on the list. Any other response shows an error dialog whose retry button uses
 * RestartActivityListener. Awaiting the same Deferred twice returns the same result.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.dalnetra.library.MyRecipesGridActivity
import com.dalnetra.library.R
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONObject

class MyRecipesLoadCoroutine(
    private val scope: Deferred<*>,
    private val activity: MyRecipesGridActivity
) {
    suspend fun run() {
        val dialogBuilder: AlertDialog.Builder
        // A null result becomes "null" and Unit becomes "kotlin.Unit", so neither passes the
        // substring check below.
        val jsonString = scope.await().toString()
        if (jsonString.contains("\"data\"")) {
            activity.progressBar.visibility = View.GONE
            val response = scope.await()
            try {
                val root = JSONObject(response.toString())
                val data = root.get("data") as JSONArray
                for (j in 0 until data.length() - 1) {
                    val entry = data.get(j) as JSONObject
                    val id = entry.get("id") as String
                    val imageUrl = entry.get("source") as String
                    val title = entry.get("qsource") as String
                    val recipeItem = MyRecipeItem()
                    recipeItem.id = id
                    recipeItem.imageUrl = imageUrl
                    recipeItem.title = title
                    activity.recipeItems.add(recipeItem)
                }
            } catch (e: Exception) {
                // a malformed response keeps the items parsed so far
            }

            // recipeItems is only appended to, so items left from earlier runs also count toward
            // this check.
            if (activity.recipeItems.isNotEmpty()) {
                activity.headerText.visibility = View.GONE
                activity.footerText.visibility = View.GONE
            } else {
                activity.headerText.visibility = View.VISIBLE
                activity.footerText.visibility = View.VISIBLE
            }
            val adapter = RecipeAdapter(activity, activity, activity.recipeItems)
            activity.myrecipeslist.adapter = adapter
        } else {
            dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.setMessage(activity.getString(R.string.error_server))
            dialogBuilder.setPositiveButton(activity.getString(R.string.retry), RestartActivityListener(activity, 0))
            dialogBuilder.show()
        }
    }
}

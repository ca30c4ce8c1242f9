/*
 * Waits for a fetched response and parses its "data" array into RecipeItem entries, which are
 * appended to the activity's recipeList. It then attaches a new VideoRecipesAdapter over that list
 * and hides the progress bar.
 */
package app.recipe.ui

import android.view.View
import com.dalnetra.library.VideoPreviewActivity
import org.json.JSONArray
import org.json.JSONObject

suspend fun loadVideoRecipes(result: kotlinx.coroutines.Deferred<*>, activity: VideoPreviewActivity) {
    // A response without the text "data" returns early, leaving the list, adapter and progress bar
    // untouched.
    if (!result.await().toString().contains("\"data\"")) {
        return
    }

    // Awaiting a Deferred that has already completed returns the same value at once.
    val response = result.await().toString()
    val data = activity.recipeList
    try {
        data.size
        val obj = JSONObject(response)
        val jsonArray = obj.get("data") as JSONArray
        var count = 0
        // The loop bound is the length minus one, so with five entries, indices 0 to 3 are read.
        while (count < jsonArray.length() - 1) {
            val jsonObject = jsonArray.get(count) as JSONObject
            data.add(
                RecipeItem(
                    jsonObject.get("id") as String,
                    jsonObject.get("source") as String,
                    jsonObject.get("qsource") as String,
                    jsonObject.get("duration") as String,
                    jsonObject.get("calories") as String,
                    jsonObject.get("favcount") as String
                )
            )
            ++count
        }
    } catch(e: Exception) {
    }

    // Any exception inside the try stops parsing there; the items added before it stay in the list
    // and are still shown.
    activity.recipesrecycler.adapter = VideoRecipesAdapter(activity, activity, data)
    activity.progressBar.visibility = View.GONE
}

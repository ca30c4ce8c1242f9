/*
 * Turns a server response into the image gallery of MyRecipeImagesActivity. If the text of the
 * awaited result has no quoted "data" key, it shows a photoinfo dialog whose button goes to
 * OpenRecipeGridListener. Otherwise it reads the data array into ImageEntry objects appended to
 * the activity's imageItems. It then shows or hides the header and footer by that list's size and
 * sets a new ImageGalleryAdapter over the list.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.dalnetra.library.MyRecipeImagesActivity
import com.dalnetra.library.R
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.Deferred

class RecipeImagesLoader(
    private val scope: Deferred<*>,
    private val activity: MyRecipeImagesActivity,
) {
    suspend fun loadFromServer() {
        val response: String = scope.await().toString()
        // This is a plain substring test on toString(), so the word anywhere in the text passes,
        // even outside JSON.
        if (!response.contains("\"data\"", ignoreCase = false)) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            builder.setMessage(activity.getString(R.string.photoinfo))
            builder.setPositiveButton(
                activity.getString(R.string.ok2),
                OpenRecipeGridListener(activity)
            )
            builder.show()
            return
        }
        activity.progressBar.visibility = View.GONE
        val json: String = scope.await().toString()
        val list: ArrayList<ImageEntry> = activity.imageItems
        // A missing key, a non-string field or malformed JSON throws and ends parsing silently.
        // Entries added before the failure stay in the list.
        try {
            val data: JSONArray = JSONObject(json).get("data") as JSONArray
            for (i in 0 until (data.length() - 1)) {
                val obj = data.get(i) as JSONObject
                val id = obj.get("id") as String
                val recipeId = obj.get("recipeid") as String
                val url = obj.get("imageurl") as String
                val status = obj.get("imagestatus") as String
                val imageEntry = ImageEntry()
                imageEntry.id = id
                imageEntry.recipeId = recipeId
                imageEntry.url = url
                imageEntry.status = status
                list.add(imageEntry)
            }
        } catch (e: Exception) {
        }
        // list is activity.imageItems, so entries already held there count too. The header and
        // footer texts show only when the list is empty.
        if (list.size > 0) {
            activity.headerText.visibility = View.GONE
            activity.footerText.visibility = View.GONE
        } else {
            activity.headerText.visibility = View.VISIBLE
            activity.footerText.visibility = View.VISIBLE
        }
        // A new adapter is built on every load over the same shared list object.
        activity.myrecipeimages.adapter = ImageGalleryAdapter(activity, activity, list)
    }
}

/*
 * Validates the recipe form and then builds a GET-style URL that either adds a new recipe or
 * updates an existing one. The choice depends on whether activity.recipeId is empty. The finished
 * URL string goes to activity.submitRecipe. Newlines in the ingredients and directions are turned
 * into "<br>", the same separator the nutrition facts string uses. Only the add request carries
 * the display name, photo URL and language, while the update request carries the recipe id
 * instead.
 */
package app.recipe.ui

import android.net.Uri
import android.view.View
import android.widget.Toast
import com.dalnetra.library.AddMyRecipeActivity
import com.dalnetra.library.R

/**
 * Click listener that sends a new or edited recipe to the server.
 */
class RecipeSaveClickListener(
    private val activity: AddMyRecipeActivity,
    private val email: String,
    private val displayName: String,
    private val photoUrl: String,
    private val language: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        
        // For example, "Boil\nServe" becomes "Boil<br>Serve".
        val formattedDirections = activity.edirections.text.toString().replace(Regex("\n"), "<br>")
        val formattedIngredients = activity.eingredients.text.toString().replace(Regex("\n"), "<br>")

        // Only empty fields are rejected. Text made only of spaces passes, and servings and
        // duration are never checked for numbers.
        if (formattedDirections.isEmpty() || formattedIngredients.isEmpty() ||
            activity.erecipename.text.toString().isEmpty() || activity.eservings.text.toString().isEmpty() ||
            activity.eduration.text.toString().isEmpty() || activity.eingredients.text.toString().isEmpty() ||
            activity.edirections.text.toString().isEmpty()
        ) {
            Toast.makeText(activity, activity.getString(R.string.fill_in_the_details), Toast.LENGTH_SHORT).show()
        } else {
            // The create button is disabled before submission so it cannot fire again. This
            // listener never turns it back on.
            activity.create.isClickable = false

            // An empty recipeId means the form describes a new recipe.
            if (activity.recipeId == "") {
                // The URL typed into eurl is used only when no image URL is set yet. An image URL
                // that is already set is kept.
                if (activity.imageUrl == "") {
                    activity.imageUrl = activity.eurl.text.toString()
                }

                // appendQueryParameter percent-encodes each value, so the "<br>" markers, spaces
                // and symbols in user text arrive intact in the query string.
                val uri = Uri.parse(activity.contentServer + activity.getString(R.string.server_url) + "/commoncodes/addrecipe.php")
                    .buildUpon()
                    .appendQueryParameter("email", email)
                    .appendQueryParameter("displayname", displayName)
                    .appendQueryParameter("photourl", photoUrl)
                    .appendQueryParameter("recipename", activity.erecipename.text.toString())
                    .appendQueryParameter("imageurl", activity.imageUrl)
                    .appendQueryParameter("servings", activity.eservings.text.toString())
                    .appendQueryParameter("duration", activity.eduration.text.toString())
                    .appendQueryParameter("ingredients", formattedIngredients)
                    .appendQueryParameter("directions", formattedDirections)
                    .appendQueryParameter("lang", language)
                    .appendQueryParameter("categories", activity.englishtags.text.toString())
                    .appendQueryParameter("calories", activity.calories.text.toString())
                    .appendQueryParameter("nutritionalfacts", activity.nutritionFacts)
                val urlString = uri.build().toString()

                // The same submitRecipe call serves both the add and the update endpoint.
                activity.submitRecipe(urlString)
            } else {
                // On edit, only the fixed no-image placeholder URL is replaced by the eurl text.
                // Any other stored image URL stays as it is.
                if (activity.imageUrl == "https://content.example/media/noimage.jpg") {
                    activity.imageUrl = activity.eurl.text.toString()
                }
                // Unlike the add request, this one sends the recipe id and leaves out displayname,
                // photourl and lang.
                val uri = Uri.parse(activity.contentServer + activity.getString(R.string.server_url) + "/commoncodes/updaterecipe.php")
                    .buildUpon()
                    .appendQueryParameter("email", email)
                    .appendQueryParameter("id", activity.recipeId)
                    .appendQueryParameter("recipename", activity.erecipename.text.toString())
                    .appendQueryParameter("imageurl", activity.imageUrl)
                    .appendQueryParameter("servings", activity.eservings.text.toString())
                    .appendQueryParameter("duration", activity.eduration.text.toString())
                    .appendQueryParameter("ingredients", formattedIngredients)
                    .appendQueryParameter("directions", formattedDirections)
                    .appendQueryParameter("categories", activity.englishtags.text.toString())
                    .appendQueryParameter("calories", activity.calories.text.toString())
                    .appendQueryParameter("nutritionalfacts", activity.nutritionFacts)
                val urlString = uri.build().toString()
                activity.submitRecipe(urlString)
            }
        }
    }
}

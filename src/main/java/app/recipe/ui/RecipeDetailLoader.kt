/*
 * Turns the awaited detail response for one saved recipe into the contents of its detail screen.
 * The response is read once for a "data" array, and its fields are copied into properties of the
 * activity. Those properties are then formatted into the name, duration, servings, calorie,
 * direction and ingredient views. The parsed ingredient and step lists also drive the counts, the
 * ingredient adapter, and the share and print listeners. A response without data, or one that
 * fails to parse, only raises a retry dialog.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.R
import app.util.MiscUtils
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONObject

class RecipeDetailLoader(
    private val request: Deferred<*>,
    private val activity: MyRecipeDetailActivity
) {

    /**
     * Must run after the activity's views exist, because it writes straight into them; it returns
     * early and leaves the progress bar showing when the response has no data.
     */
    suspend fun loadFromServer() {
        val responseJson = request.await()
        if (!responseJson.toString().contains("\"data\"")) {
            showLoadFailed()
            return
        }
        activity.progressBar.visibility = View.GONE
        val responseStr = request.await().toString()
        // Any parse or cast failure stops the assignments partway and shows the same dialog as a
        // response without data; nothing is rendered.
        try {
            val root = JSONObject(responseStr)
            val dataArray = root.get("data") as JSONArray
            // Every item in the range overwrites the same activity fields, so the values of the
            // last item visited are the ones rendered.
            for (i in 0..dataArray.length() - 2) {
                val item = dataArray.get(i) as JSONObject
                activity.recipename = item.get("name") as String
                activity.imageurl = item.get("imageurl") as String
                activity.directions = item.get("description") as String
                activity.ingredients = item.get("ingradiants") as String
                activity.duration = item.get("tduration") as String
                activity.servings = item.get("servings") as String
                activity.calories = item.get("calories") as String
                activity.nutritionalfacts = item.get("nutritionalfacts") as String
                activity.favcount = item.get("favcount") as String
                activity.recipeviews = item.get("recipeviews") as String
            }
        } catch (ignored: Exception) {
            showLoadFailed()
            return
        }

        val preferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        val blocked = preferences.getString("blockedListRecipe", "")
        // The id is wrapped in commas so it only matches a whole entry: ",5,12," contains ",12,"
        // but not ",1,". An empty stored list never matches.
        if (blocked!!.contains(",${activity.id},")) {
            Toast.makeText(activity, activity.getString(R.string.recipeisdeleted), Toast.LENGTH_SHORT).show()
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finishAffinity()
        } else {
            // In the blocked branch the content layout's visibility is left unchanged here, while
            // the lines below still fill in the views.
            activity.detailcontentRelativelayout.visibility = View.VISIBLE
        }

        Glide.with(activity).load(activity.imageurl).centerCrop().into(activity.recipeImageview)

        var recipeNameWithoutTitle = MiscUtils.unescapeHtml(activity.recipename)
        activity.recipenameTextview.text = recipeNameWithoutTitle

        activity.durationTextview.text = MiscUtils.unescapeHtml(activity.duration)
        activity.sertext.text = MiscUtils.unescapeHtml(activity.servings)
        activity.calorytext.text = MiscUtils.unescapeHtml(activity.calories)

        var description = MiscUtils.unescapeHtml(activity.directions)
        // Text with no break becomes one step: "Boil water" splits into ["Boil water", ""], and
        // the blank tail is dropped, leaving a count of 1.
        if (!description.contains("<br>")) {
            description += "<br>"
        }
        // The step list is taken before the break tags are replaced below, so share and print see
        // pieces split only on lowercase "<br>".
        val instructionList = ArrayList(description.split("<br>"))
        if (instructionList.last().isBlank()) {
            instructionList.removeAt(instructionList.size - 1)
        }

        // These replacements only change the text shown in the directions view; the step count and
        // the share text keep the earlier split.
        description = description.replace("\\.r<br> ".toRegex(), ".\n\n")
        description = description.replace("<br> ".toRegex(), "\n\n")
        description = description.replace("<br >".toRegex(), "\n\n")
        description = description.replace("<BR >".toRegex(), "\n\n")
        description = description.replace("<br>".toRegex(), "\n\n")
        description = description.replace("<BR>".toRegex(), "\n\n")
        activity.directionsTextview.text = description

        var ingredientText = MiscUtils.unescapeHtml(activity.ingredients)
        if (activity.lang != "en") {
            ingredientText += " "
        }
        // Collapsing "<br> " keeps a leading space off each ingredient: "salt<br> pepper" splits
        // into "salt" and "pepper".
        ingredientText = ingredientText.replace("<br> ".toRegex(), "<br>")
        if (!ingredientText.contains("<br>")) {
            ingredientText += "<br>"
        }

        // With a trailing break, "a<br>b<br>" splits into ["a", "b", ""], and the blank last entry
        // is removed below, leaving 2 ingredients.
        val ingredientList = ArrayList(ingredientText.split("<br>"))

        if (ingredientList.last().isBlank()) {
            ingredientList.removeAt(ingredientList.size - 1)
        }

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        activity.ingredientlist.layoutManager = layoutManager

        val adapter = IngredientAdapter(activity, activity, activity.id, recipeNameWithoutTitle, ingredientList)
        activity.ingredientlist.adapter = adapter

        // The count and its label sit on two lines, for example "3" above the ingredients string.
        activity.ingredientcount.text = ingredientList.size.toString() + "\n" + activity.getString(R.string.ingradiants)
        activity.directioncount.text = instructionList.size.toString() + "\n" + activity.getString(R.string.steps)

        val nutritionText = activity.nutritionalfacts
        // Nutrition facts are split as stored, without unescaping and without dropping a blank
        // trailing entry.
        val nutritionList = ArrayList(nutritionText.split("<br>"))

        activity.nutrifactsLinearlayout.setOnClickListener(NutriFactsClickListener(activity, nutritionList))

        // The share text is the name, then an underlined ingredient heading with one ingredient
        // per paragraph, then the directions heading with one step per paragraph.
        var shareContent = "$recipeNameWithoutTitle\n\n\n${activity.getString(R.string.foodrecipeIngri)}\n__________\n\n"
        for (ingredient in ingredientList) {
            shareContent += "$ingredient\n\n"
        }
        shareContent += "\n${activity.getString(R.string.directions)}\n__________\n\n"
        for (direction in instructionList) {
            shareContent += "$direction\n\n"
        }

        activity.sharerecipeLinearlayout.setOnClickListener(MyRecipeShareClickListener(activity, shareContent, 0))
        activity.unitchartLinearlayout.setOnClickListener(com.applovin.impl.UnitChartClickListener(activity, 1))
        activity.favoriteImageView.setOnClickListener(FavoriteClickListener(activity, 0))

        activity.printLinearlayout.setOnClickListener(MyRecipePrintClickListener(activity, recipeNameWithoutTitle, ingredientList, instructionList))

        val favCountStr = activity.favcount + " " + activity.getString(R.string.people)
        val viewCountStr = activity.recipeviews + " " + activity.getString(R.string.views)
        activity.recipefavoritesTextview.text = favCountStr
        activity.recipeviewsTextview.text = viewCountStr
    }

    // The dialog of a response that holds no recipe; its button loads the screen again.
    private fun showLoadFailed() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(activity.getString(R.string.failedtolod))
        builder.setPositiveButton(activity.getString(R.string.ok), DialogButtonListener(activity, 0))
        builder.show()
    }
}

/*
 * Waits for a deferred server response and, when its text holds a data array, copies one recipe's
 * fields into an AddMyRecipeActivity and then fills its edit views, image and eight nutrition-fact
 * views. The response is recognized only by the literal quoted word data in its string form;
 * otherwise the progress view is hidden and a failure toast is shown. Fields are first stored on
 * the activity, then the ingredients and description turn their <br> markup into newlines, and
 * only then are views filled, so views show whatever the fields hold after parsing, including
 * earlier values when no record was read.
 */
package app.recipe.ui

import com.dalnetra.library.R
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dalnetra.library.AddMyRecipeActivity
import java.util.ArrayList
import java.util.regex.Pattern
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONObject

suspend fun loadRecipeFromServer(request: Deferred<*>, activity: AddMyRecipeActivity) {
    // The result is turned into text with toString, so a null result becomes the text null and
    // goes to the failure branch.
    val raw = request.await().toString()
    if (!raw.contains("\"data\"")) {
        activity.progressView.visibility = View.GONE
        Toast.makeText(activity, activity.getString(R.string.recipe_load_failed), Toast.LENGTH_SHORT).show()
    } else {
        activity.progressView.visibility = View.GONE
        // Awaiting a Deferred that is already complete returns the same result at once.
        val response = request.await().toString()
        try {
            val payload = JSONObject(response)
            // A data value that is not an array throws ClassCastException, which the catch below
            // handles.
            val records = payload.get("data") as JSONArray
            // the last element of the array is not read
            for (i in 0 until records.length() - 1) {
                // Each pass overwrites the same activity fields, so only the last record read
                // remains.
                val obj = records.get(i) as JSONObject
                // The id and ln values are read only for the cast; a missing or non-string value
                // throws and aborts parsing.
                obj.get("id") as String
                activity.recipeName = obj.get("name") as String
                activity.imageUrl = obj.get("imageurl") as String
                activity.recipeDescription = obj.get("description") as String
                activity.recipeIngredients = obj.get("ingradiants") as String
                activity.recipeDuration = obj.get("tduration") as String
                activity.recipeServings = obj.get("servings") as String
                activity.recipeCalories = obj.get("calories") as String
                activity.recipeCategories = obj.get("categories") as String
                activity.nutritionFacts = obj.get("nutritionalfacts") as String
                obj.get("ln") as String
            }
            // For example, "salt<br>pepper" becomes salt and pepper on two lines; nutrition facts
            // keep their <br> markup because they are split below.
            val lineBreakRegex = Pattern.compile("<br>")
            activity.recipeIngredients = lineBreakRegex.matcher(activity.recipeIngredients).replaceAll("\n")
            val breaksRegex = Pattern.compile("<br>")
            activity.recipeDescription = breaksRegex.matcher(activity.recipeDescription).replaceAll("\n")
        } catch (e: Exception) {
            // a malformed response fills no field and gets the same toast as one without data
            Toast.makeText(activity, activity.getString(R.string.recipe_load_failed), Toast.LENGTH_SHORT).show()
            return
        }
        activity.erecipename.text = activity.recipeName
        // This exact placeholder URL hides the image view; any other URL hides the URL field and
        // its separator and loads the image.
        if (activity.imageUrl == "https://images.example/noimage.jpg") {
            activity.imageView.visibility = View.GONE
        } else {
            activity.eurl.visibility = View.GONE
            activity.or.visibility = View.GONE
            activity.imageView.visibility = View.VISIBLE
            Glide.with(activity)
                .load(activity.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(activity.imageView)
        }
        activity.eservings.text = activity.recipeServings
        activity.eduration.text = activity.recipeDuration
        activity.eingredients.text = activity.recipeIngredients
        activity.edirections.text = activity.recipeDescription
        activity.englishtags.text = activity.recipeCategories
        // A single dash stands for no calorie value and shows as blank.
        if (activity.recipeCalories == "-") {
            activity.calories.text = ""
        } else {
            activity.calories.text = activity.recipeCalories
        }
        // Eight dashes joined by <br> mean no facts at all, so every fact view is cleared.
        if (activity.nutritionFacts == "-<br>-<br>-<br>-<br>-<br>-<br>-<br>-") {
            activity.firstFactView.text = ""
            activity.secondFactView.text = ""
            activity.thirdFactView.text = ""
            activity.fourthFactView.text = ""
            activity.fifthFactView.text = ""
            activity.sixthFactView.text = ""
            activity.seventhFactView.text = ""
            activity.eighthFactView.text = ""
        } else if (activity.nutritionFacts.contains("<br>")) {
            val detailRegex = Pattern.compile("<br>")
            val sourceText: CharSequence = activity.nutritionFacts
            val breakMatcher = detailRegex.matcher(sourceText)
            // The matcher loop splits on each <br> and keeps empty trailing parts; for example,
            // "100<br>-<br>5" gives the parts 100, dash and 5.
            val slices = if (!breakMatcher.find()) {
                listOf(sourceText.toString())
            } else {
                val parts = ArrayList<String>(10)
                var offset = 0
                do {
                    parts.add(sourceText.subSequence(offset, breakMatcher.start()).toString())
                    offset = breakMatcher.end()
                } while (breakMatcher.find())
                parts.add(sourceText.subSequence(offset, sourceText.length).toString())
                parts
            }
            // Indexes 0 to 7 are read below, so the text needs at least eight parts.
            val facts = slices.toTypedArray()
            // In each slot a lone dash is shown as blank and any other text is shown as is.
            if (facts[0] == "-") {
                activity.firstFactView.text = ""
            } else {
                activity.firstFactView.text = facts[0]
            }
            if (facts[1] == "-") {
                activity.secondFactView.text = ""
            } else {
                activity.secondFactView.text = facts[1]
            }
            if (facts[2] == "-") {
                activity.thirdFactView.text = ""
            } else {
                activity.thirdFactView.text = facts[2]
            }
            if (facts[3] == "-") {
                activity.fourthFactView.text = ""
            } else {
                activity.fourthFactView.text = facts[3]
            }
            if (facts[4] == "-") {
                activity.fifthFactView.text = ""
            } else {
                activity.fifthFactView.text = facts[4]
            }
            if (facts[5] == "-") {
                activity.sixthFactView.text = ""
            } else {
                activity.sixthFactView.text = facts[5]
            }
            if (facts[6] == "-") {
                activity.seventhFactView.text = ""
            } else {
                activity.seventhFactView.text = facts[6]
            }
            if (facts[7] == "-") {
                activity.eighthFactView.text = ""
            } else {
                activity.eighthFactView.text = facts[7]
            }
        }
    }
}

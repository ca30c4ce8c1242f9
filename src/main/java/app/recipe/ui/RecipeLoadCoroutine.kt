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

suspend fun loadRecipeFromServer(request: Deferred<*>, edit: AddMyRecipeActivity) {
    val raw = request.await().toString()
    // Any response text without "data" hides the progress view and shows a toast. No field is
    // touched.
    if (!raw.contains("\"data\"")) {
        edit.progressView.visibility = View.GONE
        Toast.makeText(edit, edit.getString(R.string.recipe_load_failed), Toast.LENGTH_SHORT).show()
    } else {
        edit.progressView.visibility = View.GONE
        val shareUrl = request.await().toString()
        try {
            // Bad JSON, a missing key or a non-string value all throw into the catch below.
            val payload = JSONObject(shareUrl)
            val records = payload.get("data") as JSONArray
            // the last element of the array is not read
            for (i in 0 until records.length() - 1) {
                val obj = records.get(i) as JSONObject
                // A non-string "id" still throws here and ends parsing.
                obj.get("id") as String
                edit.recipeName = obj.get("name") as String
                edit.imageUrl = obj.get("imageurl") as String
                edit.recipeDescription = obj.get("description") as String
                edit.recipeIngredients = obj.get("ingradiants") as String
                edit.recipeDuration = obj.get("tduration") as String
                edit.recipeServings = obj.get("servings") as String
                edit.recipeCalories = obj.get("calories") as String
                edit.recipeCategories = obj.get("categories") as String
                edit.nutritionFacts = obj.get("nutritionalfacts") as String
                obj.get("ln") as String
            }
            // Runs once after the loop, so only the kept values are converted, e.g. "a<br>b"
            // becomes "a\nb".
            val lineBreakRegex = Pattern.compile("<br>")
            edit.recipeIngredients = lineBreakRegex.matcher(edit.recipeIngredients).replaceAll("\n")
            val breaksRegex = Pattern.compile("<br>")
            edit.recipeDescription = breaksRegex.matcher(edit.recipeDescription).replaceAll("\n")
        } catch (e: Exception) {
            // a malformed response fills no field and gets the same toast as one without data
            Toast.makeText(edit, edit.getString(R.string.recipe_load_failed), Toast.LENGTH_SHORT).show()
            return
        }
        edit.erecipename.text = edit.recipeName
        // This URL marks a recipe with no image. Otherwise the image view replaces eurl and or.
        if (edit.imageUrl == "https://images.example/noimage.jpg") {
            edit.imageView.visibility = View.GONE
        } else {
            edit.eurl.visibility = View.GONE
            edit.or.visibility = View.GONE
            edit.imageView.visibility = View.VISIBLE
            Glide.with(edit)
                .load(edit.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(edit.imageView)
        }
        edit.eservings.text = edit.recipeServings
        edit.eduration.text = edit.recipeDuration
        edit.eingredients.text = edit.recipeIngredients
        edit.edirections.text = edit.recipeDescription
        edit.englishtags.text = edit.recipeCategories
        // "-" stands for no value and is shown as empty text.
        if (edit.recipeCalories == "-") {
            edit.calories.text = ""
        } else {
            edit.calories.text = edit.recipeCalories
        }
        // All eight facts set to "-" clear all eight views.
        if (edit.nutritionFacts == "-<br>-<br>-<br>-<br>-<br>-<br>-<br>-") {
            edit.firstFactView.text = ""
            edit.secondFactView.text = ""
            edit.thirdFactView.text = ""
            edit.fourthFactView.text = ""
            edit.fifthFactView.text = ""
            edit.sixthFactView.text = ""
            edit.seventhFactView.text = ""
            edit.eighthFactView.text = ""
        } else if (edit.nutritionFacts.contains("<br>")) {
            val detailRegex = Pattern.compile("<br>")
            val sourceText: CharSequence = edit.nutritionFacts
            val breakMatcher = detailRegex.matcher(sourceText)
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
            val facts = slices.toTypedArray()
            // This needs at least eight pieces, i.e. seven "<br>". It is outside the try, so fewer
            // pieces throw ArrayIndexOutOfBoundsException. Pieces past the eighth are ignored.
            if (facts[0] == "-") {
                edit.firstFactView.text = ""
            } else {
                edit.firstFactView.text = facts[0]
            }
            if (facts[1] == "-") {
                edit.secondFactView.text = ""
            } else {
                edit.secondFactView.text = facts[1]
            }
            if (facts[2] == "-") {
                edit.thirdFactView.text = ""
            } else {
                edit.thirdFactView.text = facts[2]
            }
            if (facts[3] == "-") {
                edit.fourthFactView.text = ""
            } else {
                edit.fourthFactView.text = facts[3]
            }
            if (facts[4] == "-") {
                edit.fifthFactView.text = ""
            } else {
                edit.fifthFactView.text = facts[4]
            }
            if (facts[5] == "-") {
                edit.sixthFactView.text = ""
            } else {
                edit.sixthFactView.text = facts[5]
            }
            if (facts[6] == "-") {
                edit.seventhFactView.text = ""
            } else {
                edit.seventhFactView.text = facts[6]
            }
            if (facts[7] == "-") {
                edit.eighthFactView.text = ""
            } else {
                edit.eighthFactView.text = facts[7]
            }
        }
    }
}

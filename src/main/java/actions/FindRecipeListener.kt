package actions

import android.content.Intent
import android.view.View
import com.dalnetra.library.GridActivity
import com.dalnetra.library.R
import com.dalnetra.library.RecipeStoreActivity

/**
 * The find button of the recipe finder opens the grid of recipes that use the chosen ingredients,
 * as a long press does for one ingredient: for ids 7 and 9 the query is "obj=7|9|".
 */
class FindRecipeListener(val activity: RecipeStoreActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val ids = StringBuilder()
        for (item in activity.bottomItems) ids.append(item.id).append("|")
        val url = activity.contentServer + activity.getString(R.string.recipe_folder) +
            "/commoncodes/recipefinderprocess.php?obj=" + ids + "&lang=" + activity.lang + "&region=" + activity.region
        val intent = Intent(activity, GridActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("pageTitle", activity.getString(R.string.finder_results))
        intent.putExtra("sortable", "no")
        activity.startActivity(intent)
    }
}

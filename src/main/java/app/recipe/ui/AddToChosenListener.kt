/*
 * Adds the recipe at a fixed adapter position to the store activity's chosen list, which the
 * bottom strip shows. It allows at most five entries, rejects duplicates by id, and then redraws
 * the bottom adapter.
 */
package app.recipe.ui

import android.view.View
import android.widget.Toast
import com.dalnetra.library.R
import com.dalnetra.library.RecipeStoreActivity

class AddToChosenListener(private val adapter: RecipeListAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val activity = adapter.storeContext
        // The container and the find button are shown before the checks, so they appear even when
        // the add is rejected.
        activity.containerLayout.visibility = View.VISIBLE
        activity.findRecipeFab.visibility = View.VISIBLE
        val chosen = activity.bottomItems
        // A list of four still takes a fifth entry; at five, the max toast shows and nothing is
        // added.
        if (chosen.size < 5) {
            val size = chosen.size
            for (i in 0 until size) {
                if (chosen[i].id == activity.recipeItems[position].id) {
                    Toast.makeText(activity, activity.getString(R.string.already_exist), Toast.LENGTH_SHORT).show()
                    return
                }
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.max_say), Toast.LENGTH_SHORT).show()
            return
        }
        chosen.add(RecipeImage(activity.recipeItems[position].id, activity.recipeItems[position].title, activity.recipeItems[position].imageUrl.toString()))
        activity.bottomAdapter.notifyDataSetChanged()
    }
}

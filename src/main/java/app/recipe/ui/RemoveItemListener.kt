/*
 * Removes the item at a fixed position from the activity's bottomItems and redraws bottomAdapter.
 * Once the list is empty, it hides the container and the find-recipe button.
 */
package app.recipe.ui

import android.view.View
import com.dalnetra.library.RecipeStoreActivity

class RemoveItemListener(val owner: RecipeGridAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity: RecipeStoreActivity = owner.activity
        activity.bottomItems.removeAt(position)
        activity.bottomAdapter.notifyDataSetChanged()

        if (activity.bottomItems.isEmpty()) {
            activity.containerLayout.visibility = View.GONE
            activity.findRecipeFab.visibility = View.GONE
        }
    }

}

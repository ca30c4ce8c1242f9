/*
 * Gives maxSpan to five section-header positions and 1 to items. Each header sits after all
 * earlier sections' items plus one slot per earlier header, so vegetableCount 4 and fruitCount 3
 * put headers at 0, 5 and 9.
 */
package app.recipe.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.dalnetra.library.RecipeStoreActivity

class RecipeStoreSpanSizeLookup(private val activity: RecipeStoreActivity, private val maxSpan: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // the header row before each section takes the full row
        return when (position) {
            0, activity.vegetableCount + 1, activity.vegetableCount + activity.fruitCount + 2, activity.vegetableCount + activity.fruitCount + activity.nonVegCount + 3, activity.vegetableCount + activity.fruitCount + activity.nonVegCount + activity.otherCount + 4 -> maxSpan
            else -> 1
        }
    }
}

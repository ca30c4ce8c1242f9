/*
 * Tests the favourites list and its offline detail screen, using rows written straight through
 * RecipeDatabase.addFavorite. The list must show its empty title before any favourite exists and
 * two cards afterwards. The first card opens the recipe added second, and FavoriteDetailActivity
 * builds its counts, directions, nutrition dialog and share text from the <br>-separated strings
 * stored in those rows.
 */
package com.dalnetra.library

import android.content.Intent
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.RecipeDatabase
import com.melvonex.cookbook.TestServers
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Saved recipes (table recipe) and their offline detail. */
@RunWith(RobolectricTestRunner::class)
class FavoritesActivityTest {
    companion object { @BeforeClass @JvmStatic fun servers() = TestServers.start() }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The idleUntil condition never holds, so its result is ignored; the call only lets queued
     * work run before the list is inspected.
     */
    private fun favorites() = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get().also { TestServers.idleUntil(1) { false } }

    @Test
    fun savedRecipeOpensItsOfflineDetailWhoseIngredientGoesToTheShoppingList() {
        TestServers.phone()
        assertEquals(View.VISIBLE, favorites().emptyTitleView.visibility)
        // the rows the recipe screen's heart stores
        val db = RecipeDatabase(app)
        // Ingredients and directions are stored as <br>-separated strings that begin with a <br>.
        db.addFavorite(102, "Tomato pasta", "recipes/102.jpg", "20", "<br> 400 g pasta<br>", "<br> Boil.<br>", "2", "480", "")
        db.addFavorite(101, "Pumpkin soup", "recipes/101.jpg", "35", "<br> 1 kg pumpkin<br>1 onion<br>100 ml cream<br>",
            "<br> Peel and dice.<br>Simmer for 20 minutes.<br>", "4", "210", "1 bowl<br>4<br>210 kcal<br>90 kcal<br>10 g<br>640 mg<br>24 g<br>9 g")
        val f = favorites()
        assertEquals(View.GONE, f.emptyTitleView.visibility)
        assertEquals(2, f.favoritesRecyclerView.childCount)
        f.favoritesRecyclerView.getChildAt(0).findViewById<View>(R.id.cardView).performClick()
        val d = Robolectric.buildActivity(FavoriteDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val text = { id: Int -> d.findViewById<TextView>(id).text.toString() }
        assertEquals("Pumpkin soup", d.supportActionBar!!.title)
        assertEquals("Pumpkin soup", text(R.id.recipe_name_text_view))
        // "<br> 1 kg pumpkin<br>1 onion<br>100 ml cream<br>" must count 3: the empty pieces before
        // the first and after the last <br> are not ingredients.
        assertEquals("3\n" + app.getString(R.string.ingredients_count), text(R.id.ingredient_count_text_view))
        // The directions come back joined by blank lines, with the leading <br> gone.
        assertEquals("Peel and dice.\n\nSimmer for 20 minutes.", text(R.id.directions_text_view))
        d.findViewById<View>(R.id.nutrifacts_layout).performClick()
        val calories = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.nf_energy)
        // Reads the label cell that sits beside the nf_energy value in the same table row, so the
        // pair is checked as the dialog shows it.
        assertEquals("Calories 210 kcal", (calories.parent as TableRow).let { "${(it.getChildAt(0) as TextView).text} ${calories.text}" })
        d.findViewById<View>(R.id.share_recipe_layout).performClick()
        // The share goes through a chooser, and the text sits in the intent it wraps.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("\n__________\n\n1 kg pumpkin\n\n1 onion\n\n100 ml cream\n\n"))
        // Tapping the second ingredient row adds only "1 onion" to recipe 101's shopping list.
        d.findViewById<RecyclerView>(R.id.ingredient_list).getChildAt(1).performClick()
        assertEquals(listOf("1 onion"), db.getShoppingItems("101").map { it.name })
    }
}

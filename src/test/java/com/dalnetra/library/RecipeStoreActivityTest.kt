/*
 * Drives the recipe finder screen against the test servers. Fetched ingredients fill list, and
 * tapping one copies it into bottomlist. The find button, or a long press on one ingredient,
 * starts an activity whose url extra names the chosen ids. The last test rewrites, then empties,
 * the offlinestore table of recipe.db to reach the cached path and then the server-down dialog.
 */
package com.dalnetra.library

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.melvonex.cookbook.TestServers
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

/** The recipe finder: ingredients from recipefinder.php, up to 5 chosen, the grid of matching recipes. */
@RunWith(RobolectricTestRunner::class)
class RecipeStoreActivityTest {
    companion object { @BeforeClass @JvmStatic fun servers() = TestServers.start() }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(RecipeStoreActivity::class.java).setup().get()
    // Fails the test unless more than five ingredient rows arrive, so callers can assume the
    // remote list has loaded.
    private fun store() = open().also { s -> assertTrue(TestServers.idleUntil { s.list.childCount > 5 }) }

    private fun tap(s: RecipeStoreActivity, vararg ids: String) = ids.forEach { id ->
        val pos = s.recipeItems.indexOfFirst { it.id == id }
        s.list.scrollToPosition(pos)
        TestServers.idleUntil(1) { s.list.findViewHolderForAdapterPosition(pos) != null }
        s.list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    // Each call takes the next queued start intent, so calls must match activity starts one for
    // one.
    private fun url() = shadowOf(app).nextStartedActivity.getStringExtra("url")!!

    @Test
    fun chosenIngredientsOrALongPressOpenTheGridOfMatchingRecipes() {
        TestServers.phone()
        val s = store()
        tap(s, "tomato", "cheese")
        TestServers.idleUntil(1) { s.bottomlist.childCount == 2 }
        assertEquals("Tomato", s.bottomlist.getChildAt(0).findViewById<TextView>(R.id.category_title).text)
        s.findRecipeFab.performClick()
        // Every chosen id is followed by '|', so tomato and cheese give obj=tomato|cheese|.
        assertTrue(url().contains("/commoncodes/recipefinderprocess.php?obj=tomato|cheese|&lang="))
        s.list.findViewHolderForAdapterPosition(s.recipeItems.indexOfFirst { it.id == "cheese" })!!.itemView.performLongClick()
        assertTrue(url().contains("recipefinderprocess.php?obj=cheese|&lang="))
    }

    @Test
    fun refusesASixthAndARepeatedIngredientAndEmptyingHidesTheFindButton() {
        TestServers.phone()
        val s = store()
        assertEquals(View.GONE, s.findRecipeFab.visibility)
        tap(s, "tomato", "onion", "tomato")
        assertEquals(app.getString(R.string.already_exist), ShadowToast.getTextOfLatestToast())
        tap(s, "garlic", "carrot", "potato", "pumpkin")
        assertEquals(app.getString(R.string.max_say), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("tomato", "onion", "garlic", "carrot", "potato"), s.bottomItems.map { it.id })
        // Each pass removes the first chip, so five passes empty the list; the wait lets the
        // adapter lay out again before getChildAt(0) is read.
        repeat(5) { TestServers.idleUntil(1) { false }; s.bottomlist.getChildAt(0).performClick() }
        assertEquals(View.GONE, s.findRecipeFab.visibility)
    }

    @Test
    fun withoutServerTheCacheIsShownElseTheServerDownDialogLeadsHome() {
        TestServers.phone()
        store()
        TestServers.contentServerDown { server ->
            val db = app.openOrCreateDatabase("recipe.db", 0, null)
            // Points every cached url at a closed local port, so a refresh fails while the cached
            // rows stay and no dialog may appear.
            db.execSQL("UPDATE offlinestore SET url = replace(url, ?, ?)", arrayOf(server, "http://127.0.0.1:1/"))
            store()
            TestServers.idleUntil(2) { false }
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
            // With no cache and the server down nothing can fill the list, which is the case that
            // raises the serverdown dialog.
            db.execSQL("DELETE FROM offlinestore")
            val s = open()
            assertTrue(TestServers.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(app.getString(R.string.serverdown), shadowOf(dialog).message.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertTrue(TestServers.idleUntil(1) { s.isFinishing })
            assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}

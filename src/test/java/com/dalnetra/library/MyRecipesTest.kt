/*
 * Tests the signed-in user's own recipes and photos. MyRecipesGridActivity lists them,
 * AddMyRecipeActivity validates and sends a new one, MyRecipeDetailActivity shows and deletes one,
 * and MyRecipeImagesActivity shows each photo's review state. The user is whichever email is
 * stored in "pref". Tests that create data make that email unique with System.nanoTime, so rows
 * left on the server by other runs cannot change the counts. Each move to another screen builds
 * the activity from the intent the previous screen started.
 */
package com.dalnetra.library

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melvonex.cookbook.TestServers
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyRecipesTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun signedIn(email: String) =
        app.getSharedPreferences("pref", 0).edit().putString("email", email).putString("displayname", "Ann").commit()

    /**
     * The cast to Class<T> is unchecked, so a wrong T only throws ClassCastException where the
     * caller assigns the result.
     */
    private fun <T : android.app.Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    private fun grid(): MyRecipesGridActivity = open(Intent(app, MyRecipesGridActivity::class.java))

    /**
     * Fills every field the form requires; create refuses a form left empty.
     */
    private fun AddMyRecipeActivity.fill(name: String) {
        erecipename.text = name; eservings.text = "4"; eduration.text = "20 min"
        eingredients.text = "2 eggs\nflour"; edirections.text = "Mix.\nBake."
    }

    @Test
    fun listShowsTheUsersRecipesAndOpensOne() {
        TestServers.phone()
        signedIn("ann@example.org")
        val g = grid()
        assertTrue(TestServers.idleUntil { g.myrecipeslist.findViewHolderForAdapterPosition(0) != null })
        assertEquals(1, g.myrecipeslist.adapter!!.itemCount)
        // headerText is hidden when the user has recipes and, as the next test shows, visible when
        // the list is empty.
        assertEquals(View.GONE, g.headerText.visibility)
        g.myrecipeslist.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card).performClick()
        val d: MyRecipeDetailActivity = open(shadowOf(app).nextStartedActivity)
        assertTrue(TestServers.idleUntil { d.detailcontentRelativelayout.visibility == View.VISIBLE })
        assertEquals("Grandma's stew", d.recipenameTextview.text.toString())
    }

    @Test
    fun addFormAsksForEveryFieldThenSendsTheRecipeAndTheListShowsIt() {
        TestServers.phone()
        // A fresh address has no recipes, so the header shows.
        signedIn("new${System.nanoTime()}@example.org")
        val g = grid()
        assertTrue(TestServers.idleUntil { g.myrecipeslist.adapter != null })
        assertEquals(View.VISIBLE, g.headerText.visibility)
        g.buttonFloat.performClick()
        val a: AddMyRecipeActivity = open(shadowOf(app).nextStartedActivity)
        // Create on an empty form only toasts fill_in_the_details.
        a.create.performClick()
        assertEquals(app.getString(R.string.fill_in_the_details), ShadowToast.getTextOfLatestToast())
        a.fill("Lemon cake")
        a.create.performClick()
        // A successful send toasts success, finishes the form and starts the grid, which then
        // lists just this recipe.
        assertTrue(TestServers.idleUntil { a.isFinishing })
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        val again: MyRecipesGridActivity = open(shadowOf(app).nextStartedActivity)
        assertTrue(TestServers.idleUntil { again.recipeItems.size == 1 })
        assertEquals("Lemon cake", again.recipeItems[0].title)
    }

    @Test
    fun anAddressWithAPlusListsDeletesItsRecipeAndASecondDeleteIsRefused() {
        TestServers.phone()
        // The email contains a plus sign, which must survive the requests so that listing and
        // deleting find the recipe.
        signedIn("ann+${System.nanoTime()}@example.org")
        val a: AddMyRecipeActivity = open(Intent(app, AddMyRecipeActivity::class.java))
        a.fill("Plum jam")
        a.create.performClick()
        assertTrue(TestServers.idleUntil { a.isFinishing })
        val g: MyRecipesGridActivity = open(shadowOf(app).nextStartedActivity)
        assertTrue(TestServers.idleUntil { g.myrecipeslist.findViewHolderForAdapterPosition(0) != null })
        g.myrecipeslist.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card).performClick()
        val detail = shadowOf(app).nextStartedActivity
        // Two detail screens are built from the same intent, so the second delete targets a recipe
        // the first has already removed.
        val (d, again) = listOf<MyRecipeDetailActivity>(open(detail), open(detail))
        assertTrue(TestServers.idleUntil { listOf(d, again).all { it.detailcontentRelativelayout.visibility == View.VISIBLE } })
        d.findViewById<View>(R.id.delete_recipe_text_view).performClick()
        assertTrue(TestServers.idleUntil { d.isFinishing })
        assertEquals(app.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast())
        again.findViewById<View>(R.id.delete_recipe_text_view).performClick()
        // The second delete is refused with delete_error, and the progress bar is hidden again
        // afterwards.
        assertTrue(TestServers.idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.delete_error) })
        assertEquals(View.GONE, again.progressBar.visibility)
    }

    @Test
    fun aRecipeTheServerRefusesKeepsTheFormOpen() {
        TestServers.phone()
        // With an empty email the send is refused: the form toasts hata_seen and stays open.
        signedIn("")
        val a: AddMyRecipeActivity = open(Intent(app, AddMyRecipeActivity::class.java))
        a.fill("Lemon cake")
        a.create.performClick()
        assertTrue(TestServers.idleUntil { a.progressView.visibility == View.GONE })
        assertEquals(app.getString(R.string.hata_seen), ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
    }

    @Test
    fun photosShowTheirReviewStatusAndOneCanBeDeleted() {
        TestServers.phone()
        signedIn("ann@example.org")
        val m: MyRecipeImagesActivity = open(Intent(app, MyRecipeImagesActivity::class.java))
        val card = { pos: Int -> m.myrecipeimages.findViewHolderForAdapterPosition(pos)?.itemView }
        assertTrue(TestServers.idleUntil { card(2) != null })
        // The three photos show rejected, hidden and approved labels, in that order.
        assertEquals(listOf(R.string.rejected, R.string.hidden, R.string.approved).map { app.getString(it) },
            (0..2).map { card(it)!!.findViewById<TextView>(R.id.status_label).text.toString() })
        // Confirming the delete of the second photo finishes the screen and starts it again, which
        // then lists only ids 4 and 1.
        card(1)!!.findViewById<View>(R.id.card).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(TestServers.idleUntil { m.isFinishing })
        val again: MyRecipeImagesActivity = open(shadowOf(app).nextStartedActivity)
        assertTrue(TestServers.idleUntil { again.imageItems.size == 2 })
        assertEquals(listOf("4", "1"), again.imageItems.map { it.id })
    }
}

/*
 * Robolectric tests of DetailActivity, the recipe screen, which loads the recipedetails.php URL
 * for a recipe id. detail() builds the intent the way other screens do, and shown() also waits
 * until the content layout is visible; every test that touches the rendered recipe depends on that
 * wait. The tests cover rendering, the cache row in d.db keyed by the request URL, the favourite
 * and shopping-list tables, tag navigation, photo upload, the blocking preferences and the retry
 * dialog.
 */
package com.dalnetra.library

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import app.recipe.ui.RecipeDatabase
import com.melvonex.cookbook.TestServers
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * cs defaults to the content server base from the content_server_new system property; passing
     * an unreachable base makes the load fail.
     */
    private fun detail(id: String, cs: String = System.getProperty("content_server_new")!!) = Robolectric.buildActivity(DetailActivity::class.java,
        Intent(app, DetailActivity::class.java).putExtra("url", "${cs}cookbook/commoncodes/recipedetails.php?id=$id&lang=")
            .putExtra("id", id).putExtra("lang", "").putExtra("pageTitle", "")).setup().get()
    private fun shown() = detail("101").also { d -> assertTrue(TestServers.idleUntil { d.detailcontentRelativelayout.isShown }) }
    /**
     * Title view of the i-th ingredient row, in the order the list shows them.
     */
    private fun ingredient(d: DetailActivity, i: Int) = d.ingredientlist.getChildAt(i).findViewById<TextView>(R.id.title)

    @Before fun phone() = TestServers.phone()

    @Test
    fun showsTheRecipeItsIngredientsDirectionsAndNutrition() {
        val d = shown()
        assertEquals("Pumpkin soup", d.toolbar.title.toString())
        // Counts render as the number, a newline, then the label.
        assertEquals("4\n" + app.getString(R.string.ingredients_count), d.ingredientcount.text.toString())
        assertEquals("1 kg pumpkin", ingredient(d, 0).text.toString())
        assertEquals("3\n" + app.getString(R.string.directions_count), d.directioncount.text.toString())
        assertTrue(d.directionsTextview.text.startsWith("Peel and dice the pumpkin and the onion.\n\nSoften"))
        // A load stores exactly one cache row for the request URL.
        assertEquals(1, d.db.count(d.urlString))
        d.nutrifactsLinearlayout.performClick()
        assertEquals("210 kcal", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_calories).text.toString())
        d.recipeImageview.performClick()
        val zoom = ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.zoom_image)
        // The zoomed image fills in later, so its drawable is waited for rather than read at once.
        assertTrue(TestServers.idleUntil { zoom.drawable != null })
    }

    @Test
    fun aCachedEntryThatLacksAFieldIsToldNotShown() {
        val url = System.getProperty("content_server_new") + "cookbook/commoncodes/recipedetails.php?id=102&lang="
        // A cached answer whose second data object and photo object are empty; the screen must
        // toast failedtolod instead of rendering it.
        RecipeDatabase(app).save(url, """{"data":[{"fav":"0","name":"Tomato soup"},{}],"photosdata":[{}]}""")
        detail("102")
        assertEquals(app.getString(R.string.failedtolod), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun heartTogglesTheFavouriteRowAndAnIngredientTapGoesOnTheShoppingList() {
        val d = shown()
        // Counts rows for recipe 101 in the recipe table of recipe.db, the table the heart writes
        // to.
        val favourites = { app.openOrCreateDatabase("recipe.db", 0, null).rawQuery("SELECT name FROM recipe WHERE id = 101", null).use { it.count } }
        d.favoriteImageview.performClick()
        assertEquals(1, favourites())
        d.favoriteImageview.performClick()
        assertEquals(0, favourites())
        // Tapping the second ingredient, "1 onion", adds just that line to recipe 101's shopping
        // list.
        ingredient(d, 1).performClick()
        assertEquals(listOf("1 onion"), d.db.getShoppingItems("101").map { it.name })
    }

    @Test
    fun aTagOpensTheGridOfTheRecipesThatCarryIt() {
        val d = shown()
        (0 until d.tagGroup.childCount).map { d.tagGroup.getChildAt(it) as TextView }.first { it.text.toString() == "#soup" }.performClick()
        // The tag click starts GridActivity, and building the grid from that intent must show the
        // three recipes that carry the tag.
        val g = Robolectric.buildActivity(GridActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(TestServers.idleUntil { g.items.size == 3 })
    }

    @Test
    fun aPickedPhotoIsUploadedAndWaitsForReviewInMyPhotos() {
        // The email is unique per run, so uploads left on the server by earlier runs cannot change
        // the count of one.
        val email = "pia${System.nanoTime()}@example.org"
        app.getSharedPreferences("pref", 0).edit().putString("email", email).putString("displayname", "Pia").putString("uid", "pia").commit()
        val d = shown()
        val photo = Uri.parse("content://media/picked/1")
        // Registers an 8x8 PNG as the content of the picked URI, so the upload reads real image
        // bytes.
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()))
        d.uploadimage.performClick()
        val pick = shadowOf(d).nextStartedActivityForResult
        // Feeds the picked URI back as the picker's result, the way the gallery would return it.
        shadowOf(d).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(photo))
        assertTrue(TestServers.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // A fresh MyRecipeImagesActivity must list exactly the one uploaded photo.
        val mine = Robolectric.buildActivity(MyRecipeImagesActivity::class.java).setup().get()
        assertTrue(TestServers.idleUntil { mine.imageItems.size == 1 })
        assertTrue(mine.imageItems[0].url!!.startsWith("file:"))
        assertEquals("0", mine.imageItems[0].status)
    }

    @Test
    fun blockedRecipeOrAuthorGoesHome() {
        // Recipe ids are stored comma-delimited and authors pipe-delimited. 102 is not in the
        // recipe list, so its block must come from the author entry.
        app.getSharedPreferences("pref", 0).edit().putString("blockedListRecipe", ",101,").putString("blockedListAuthor", "|Marco Rossi|").commit()
        for (id in listOf("101", "102")) {
            val d = detail(id)
            // Each blocked recipe finishes the screen, toasts recipe_blocked and starts
            // HomeActivity.
            assertTrue(TestServers.idleUntil { d.isFinishing })
            assertEquals(app.getString(R.string.recipe_blocked), ShadowToast.getTextOfLatestToast())
            assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun serverFailureWithoutCacheShowsDialogThatRetries() {
        // Nothing listens on port 1 of loopback, and recipe 101 has no cache row in this test, so
        // the load fails and the error dialog appears.
        val d = detail("101", "http://127.0.0.1:1/")
        assertTrue(TestServers.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Drains the main looper before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Retry restarts the detail screen with the same URL.
        assertEquals(d.urlString, shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }
}

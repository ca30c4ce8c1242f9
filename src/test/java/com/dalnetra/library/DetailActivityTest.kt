package com.dalnetra.library

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.melvonex.cookbook.TestServers
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private fun detail(id: String, cs: String = System.getProperty("content_server_new")!!) = Robolectric.buildActivity(DetailActivity::class.java,
        Intent(app, DetailActivity::class.java).putExtra("url", "${cs}cookbook/commoncodes/recipedetails.php?id=$id&lang=")
            .putExtra("id", id).putExtra("lang", "").putExtra("pageTitle", "")).setup().get()
    private fun shown() = detail("101").also { d -> assertTrue(TestServers.idleUntil { d.detailcontentRelativelayout.isShown }) }
    private fun ingredient(d: DetailActivity, i: Int) = d.ingredientlist.getChildAt(i).findViewById<TextView>(R.id.title)

    @Before fun phone() = TestServers.phone()

    @Test
    fun showsTheRecipeItsIngredientsDirectionsAndNutrition() {
        val d = shown()
        assertEquals("Pumpkin soup", d.toolbar.title.toString())
        assertEquals("4\n" + app.getString(R.string.ingredients_count), d.ingredientcount.text.toString())
        assertEquals("1 kg pumpkin", ingredient(d, 0).text.toString())
        assertEquals("3\n" + app.getString(R.string.directions_count), d.directioncount.text.toString())
        assertTrue(d.directionsTextview.text.startsWith("Peel and dice the pumpkin and the onion.\n\nSoften"))
        assertEquals(1, d.db.count(d.urlString))
        d.nutrifactsLinearlayout.performClick()
        assertEquals("210 kcal", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_calories).text.toString())
    }

    @Test
    fun heartTogglesTheFavouriteRowAndAnIngredientTapGoesOnTheShoppingList() {
        val d = shown()
        val favourites = { app.openOrCreateDatabase("recipe.db", 0, null).rawQuery("SELECT name FROM recipe WHERE id = 101", null).use { it.count } }
        d.favoriteImageview.performClick()
        assertEquals(1, favourites())
        d.favoriteImageview.performClick()
        assertEquals(0, favourites())
        ingredient(d, 1).performClick()
        assertEquals(listOf("1 onion"), d.db.getShoppingItems("101").map { it.name })
    }

    @Test
    fun blockedRecipeOrAuthorGoesHome() {
        app.getSharedPreferences("pref", 0).edit().putString("blockedListRecipe", ",101,").putString("blockedListAuthor", "|Marco Rossi|").commit()
        for (id in listOf("101", "102")) {
            val d = detail(id)
            assertTrue(TestServers.idleUntil { d.isFinishing })
            assertEquals(app.getString(R.string.recipe_blocked), ShadowToast.getTextOfLatestToast())
            assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun serverFailureWithoutCacheShowsDialogThatRetries() {
        val d = detail("101", "http://127.0.0.1:1/")
        assertTrue(TestServers.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(d.urlString, shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }
}

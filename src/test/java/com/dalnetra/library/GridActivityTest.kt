/*
 * Tests GridActivity, the recipe grid, opened either from an intent another screen started or from
 * url, pageTitle, sortable and paging extras built here. The tests follow a home category into the
 * grid and on to a recipe, load the next page on scroll, and store a sort order that reopens the
 * grid sorted. They also check the retry dialog for an unreachable server and the offline cache,
 * where blockedListRecipe hides cards. A card can only be looked up once the RecyclerView has laid
 * out its position.
 */
package com.dalnetra.library

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.recipe.ui.RecipeDatabase
import com.melvonex.cookbook.TestServers
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class GridActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val cs get() = System.getProperty("content_server_new")!!
    private fun grid(i: Intent) = Robolectric.buildActivity(GridActivity::class.java, i).setup().get()
    // paging defaults to null, which puts a null extra rather than leaving the extra out.
    private fun grid(url: String, sortable: String, paging: String? = null) = grid(Intent(app, GridActivity::class.java)
        .putExtra("url", url).putExtra("pageTitle", "T").putExtra("sortable", sortable).putExtra("paging", paging))
    // The !! fails when position i has no view holder yet.
    private fun card(g: GridActivity, i: Int) = g.gridlist.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.cardView)
    private fun title(g: GridActivity, i: Int) = card(g, i).findViewById<TextView>(R.id.titleView).text.toString()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before fun phone() = TestServers.phone()

    @Test
    fun categoryFromHomeShowsItsRecipesAndOpensTheirDetail() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        // Home must first lay out its five category cards; the first of them is the Soups
        // category.
        assertTrue(TestServers.idleUntil { home.recyclerhome.childCount == 5 })
        home.recyclerhome.getChildAt(0).findViewById<View>(R.id.categoryCard).performClick()
        val g = grid(shadowOf(app).nextStartedActivity)
        assertTrue(TestServers.idleUntil { g.items.size == 3 })
        assertEquals("Soups", g.toolbar.title)
        assertEquals(listOf("Pumpkin soup", "Tomato soup", "Chicken noodle soup"), (0..2).map { title(g, it) })
        card(g, 0).performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        // The card passes the recipe id and its title as pageTitle.
        assertEquals(listOf("101", "Pumpkin soup"), listOf(detail.getStringExtra("id"), detail.getStringExtra("pageTitle")))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val g = grid("${cs}cookbook/commoncodes/topbanner.php?lang=&region=", "no")
        // The first page must hold at least six items before the scroll.
        assertTrue(TestServers.idleUntil { g.items.size >= 6 })
        g.gridlist.scrollToPosition(g.items.size - 1)
        // Scrolling to the last item must bring the total to twelve distinct recipes with loading
        // back to false.
        assertTrue(TestServers.idleUntil { g.items.size == 12 && !g.loading })
        assertEquals(12, g.items.map { it.recipeId }.distinct().size)
        // The next page is cached as one row under the grid URL with "&page=1" appended.
        assertEquals(1, g.db.count(g.urlString + "&page=1"))
    }

    @Test
    fun sortDialogStoresTheOrderAndReopensTheGridSorted() {
        grid("${cs}cookbook/category.php?category=Soups&lang=&region=", "yes").sortbtn.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Choosing recent stores sortorder 1, closes the dialog and starts a new grid.
        dialog.findViewById<RadioButton>(R.id.sort_recent).performClick()
        assertEquals(1, app.getSharedPreferences("pref", 0).getInt("sortorder", 0))
        assertFalse(dialog.isShowing)
        val sorted = grid(shadowOf(app).nextStartedActivity)
        assertTrue(TestServers.idleUntil { sorted.items.size == 3 })
        // Sorted by recent, the three soups come in descending id order.
        assertEquals(listOf("103", "102", "101"), sorted.items.map { it.recipeId })
    }

    @Test
    fun serverFailureShowsRetryDialogThatReopensTheGrid() {
        // Port 1 on loopback is unreachable and this URL has no cache row, so the load fails.
        val url = "http://127.0.0.1:1/cookbook/category.php?category=Soups&lang=&region="
        grid(url, "yes")
        assertTrue(TestServers.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.error_message_nodata), shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Retry starts the grid again with the same URL.
        assertEquals(url, shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun cachedPageShowsWhenServerIsUnreachableAndBlockedRecipesAreHidden() {
        val url = "http://127.0.0.1:1/cookbook/commoncodes/randomrecipes.php?lang=&catname=All&region="
        app.getSharedPreferences("pref", 0).edit().putString("blockedListRecipe", ",101,").commit()
        // Template for one cached item, filled with the id twice: row.format(101, 101) gives id
        // "101" and title "R101".
        val row = """{"id":"%s","source":"a.jpg","qsource":"R%s","duration":"d","calories":"5","favcount":"1"}"""
        // Items 101 and 102 plus an empty trailing object, stored under the unreachable URL so
        // only the cache can fill the grid.
        RecipeDatabase(app).save(url, """{"data":[${row.format(101, 101)},${row.format(102, 102)},{}]}""")
        val g = grid(url, "no", "no")
        // The condition never holds, so the result is ignored; the call only gives the failed load
        // time to fall back to the cache.
        TestServers.idleUntil(2) { false }
        // The cached answer must stop any alert dialog with a message from appearing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message })
        assertEquals(listOf("R101", "R102"), (0..1).map { title(g, it) })
        // Blocked recipe 101 keeps position 0, but its card is GONE rather than removed.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(card(g, 0).visibility, card(g, 1).visibility))
    }
}

/*
 * Exercises the search screen by submitting queries to its search view against the test content
 * server. A query fills recipes and videos: the videos sit in a horizontal strip inside row 0 and
 * recipe cards follow. Submitted queries are remembered for the recent list of a later screen.
 * Answers are cached in the activity's database under the request url, and the cached answer is
 * shown first. A failing server with no cache ends in the no-data toast with an empty list.
 */
package com.dalnetra.library

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvonex.cookbook.TestServers
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** As Home's search button starts it. */
    private fun search() = Robolectric.buildActivity(SearchActivity::class.java,
        Intent(app, SearchActivity::class.java).putExtra("profile", "").putExtra("profilename", "")).setup().get()

    /**
     * Works only for positions already bound; callers scroll or wait first, or the !! throws.
     */
    private fun row(s: SearchActivity, pos: Int) = s.recyclerSearch.findViewHolderForAdapterPosition(pos)!!.itemView

    @Test
    fun queryShowsRecipesWithTheVideosRowAndOpensARecipe() {
        TestServers.phone()
        val s = search()
        s.getSearchView().setQuery("soup", true)
        // Waits for both lists and for row 0 to be bound, since the videos strip is a view inside
        // that row.
        assertTrue(TestServers.idleUntil { s.recipes.size == 4 && s.videos.size == 2 && s.recyclerSearch.findViewHolderForAdapterPosition(0) != null })
        val strip = row(s, 0).findViewById<RecyclerView>(R.id.videosList)
        assertEquals(2, strip.adapter!!.itemCount)
        assertTrue(TestServers.idleUntil(2) { strip.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true })
        s.recyclerSearch.scrollToPosition(1)
        TestServers.idleUntil(1) { false }
        // Row 0 carries the videos strip, so this recipe card is read from adapter position 1
        // after scrolling to it.
        assertEquals("Pumpkin soup", row(s, 1).findViewById<TextView>(R.id.title).text.toString())
        row(s, 1).findViewById<View>(R.id.card).performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals("101", detail.getStringExtra("id"))
    }

    @Test
    fun recentSearchIsListedAndATapRunsItAgain() {
        TestServers.phone()
        val first = search()
        first.getSearchView().setQuery("salad", true)
        assertTrue(TestServers.idleUntil { first.recipes.size == 3 })
        // A second instance lists the query, so the recent list must come from what the first
        // instance stored, not from its memory.
        val s = search()
        assertTrue(TestServers.idleUntil { s.recentList.findViewHolderForAdapterPosition(0) != null })
        assertEquals(1, s.recentList.adapter!!.itemCount)
        val recent = s.recentList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title)
        assertEquals("salad", recent.text.toString())
        recent.performClick()
        assertEquals("salad", s.getSearchView().query.toString())
        assertTrue(TestServers.idleUntil { s.recipes.size == 3 && s.recyclerSearch.isShown })
        assertEquals("Greek salad", s.recipes[1].name)
    }

    @Test
    fun aCachedQueryShowsAtOnceAndTheCacheTakesTheNewAnswer() {
        TestServers.phone()
        // The cache key is the full request url: server base, path, and the query with empty lang
        // and region parameters.
        val key = System.getProperty("content_server_new") + "cookbook/commoncodes/search.php?q=soup&lang=&region="
        val s = search()
        // The second entry is an empty object; the later size check of 1 shows it is dropped and
        // that the fresh answer updates only the cache, not the shown list.
        s.database.save(key, """{"data":[{"id":"1","source":"a.jpg","qsource":"Old soup","duration":"","calories":"","favcount":""},{}]}""")
        s.getSearchView().setQuery("soup", true)
        // Read with no wait, so the cached answer must be shown at the moment of submission.
        assertEquals("Old soup", s.recipes[0].name)
        assertTrue(TestServers.idleUntil { s.database.load(key).contains("Pumpkin soup") })
        assertEquals(1, s.recipes.size)
    }

    @Test
    fun serverFailureWithoutCacheShowsTheNoDataToast() {
        TestServers.phone()
        TestServers.contentServerDown {
            val s = search()
            s.getSearchView().setQuery("soup", true)
            assertTrue(TestServers.idleUntil { ShadowToast.getLatestToast() != null })
            assertEquals(app.getString(R.string.error_message_nodata), ShadowToast.getTextOfLatestToast())
            // The failure leaves the result list empty rather than partly filled.
            assertEquals(0, s.recipes.size)
        }
    }
}

/*
 * Tests HomeActivity against the content server. It checks what the screen renders, which screen
 * or extra each card, story, button and bottom-navigation item starts, and how a cached answer in
 * recipe.db's offlinestore table shows first and is then replaced. It also checks the error dialog
 * when the server is down. loaded() waits until five categories are laid out and the last story
 * view is shown, the state every check on the rendered screen relies on.
 */
package com.dalnetra.library

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalnetra.library.aiassistant.AssistantActivity
import com.melvonex.cookbook.TestServers
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
    private fun loaded() = home().also { h -> assertTrue(TestServers.idleUntil { h.recyclerhome.childCount == 5 && h.story5.isShown }) }
    // Clicks, then pops the next started intent, so each call reads the intent its own click
    // produced.
    private fun open(v: View): Intent { v.performClick(); return shadowOf(app).nextStartedActivity }
    /** Replaces the cached category answer with one category, name, and the banner "Old banner". */
    private fun cacheCategory(name: String) = app.openOrCreateDatabase("recipe.db", 0, null).apply {
        // The UPDATE has no WHERE clause, so it overwrites every offlinestore row, not only the
        // category answer.
        execSQL("UPDATE offlinestore SET json = ?", arrayOf("""{"data":[{"source":"c.jpg","qsource":"$name","lang":"$name"},{}],
            "banner":[{"img":"b/top.jpg","idstring":"1","title":"Old banner"}],"personaldata":[{}]}"""))
    }

    @Before fun phone() = TestServers.phone()

    @Test
    fun showsCategoriesBannerRecommendationsAndStories() {
        val h = loaded()
        assertEquals("Top picks", h.textview0.text.toString())
        assertEquals("Soups", h.recyclerhome.getChildAt(0).findViewById<TextView>(R.id.categoryTitle).text.toString())
        assertEquals(4, h.reciperecommendRecyclerview.adapter!!.itemCount)
        // Each of the four story lists must hold at least one item.
        assertTrue(listOf(h.kitchenStories, h.videoFeedStories, h.userPhotos, h.userRecipes).all { it.isNotEmpty() })
    }

    @Test
    fun everyCardStoryButtonAndTabOpensItsScreen() {
        val h = loaded()
        // card0 opens a grid that cannot be sorted, and card1 one without paging.
        assertEquals("no", open(h.card0).getStringExtra("sortable"))
        assertEquals("no", open(h.card1).getStringExtra("paging"))
        assertTrue(open(h.recommendmoreTextview).getStringExtra("url")!!.contains("randomrecipes.php"))
        // Story views 2 to 5 each open the feed screen with their own feed_type.
        listOf(h.story2 to "KITCHEN_STORIES", h.story3 to "VIDEO_FEED", h.story4 to "USER_PHOTOS", h.story5 to "USER_RECIPES")
            .forEach { assertEquals(it.second, open(it.first).getStringExtra("feed_type")) }
        val nav = { id: Int -> h.findViewById<View>(id) }
        // Every other control is checked only by the class of the activity it starts.
        mapOf(h.story1 to UserProfileActivity::class, h.settingsbtn to SettingsActivity::class, h.searchbtn to SearchActivity::class,
            h.aifab to AssistantActivity::class, nav(R.id.navigation_bookmarks) to VideosActivity::class,
            nav(R.id.navigation_favorites) to FavoritesActivity::class, nav(R.id.navigation_shoppinglist) to ShoppinglistActivity::class,
            nav(R.id.navigation_recipes) to RecipeStoreActivity::class, h.recyclerhome.getChildAt(0).findViewById<View>(R.id.categoryCard) to GridActivity::class,
            h.reciperecommendRecyclerview.getChildAt(0).findViewById<View>(R.id.container) to DetailActivity::class
        ).forEach { (v, cls) -> assertEquals(cls.java.name, open(v).component!!.className) }
    }

    @Test
    fun cachedCategoriesShowAtOnceAndAChangedAnswerUpdatesTheCache() {
        // A first full load fills the cache before cacheCategory rewrites it.
        loaded()
        val db = cacheCategory("Soups")
        val h = home()
        // The cached banner title and single category show before the server answers.
        assertEquals("Old banner", h.textview0.text.toString())
        assertEquals(1, h.recyclerhome.adapter!!.itemCount)
        // The fresh answer, which contains "Top picks", must replace the cached JSON, and the
        // screen must show updates_available.
        assertTrue(TestServers.idleUntil { db.rawQuery("SELECT * FROM offlinestore WHERE json LIKE '%Top picks%'", null).use { it.count } == 1 })
        assertTrue(TestServers.idleUntil { shadowOf(h.window.decorView.rootView).innerText().contains(app.getString(R.string.updates_available)) })
    }

    @Test
    fun aCategoryKeepsTheHyphenOfItsNameInTheGridQuery() {
        loaded()
        cacheCategory("Stir-fry")
        val h = home()
        assertTrue(TestServers.idleUntil { h.recyclerhome.childCount == 1 })
        // The hyphen must survive into the category query parameter of the grid URL.
        assertTrue(open(h.recyclerhome.getChildAt(0).findViewById(R.id.categoryCard)).getStringExtra("url")!!.contains("category=Stir-fry&"))
    }

    @Test
    fun serverFailureWithoutCacheShowsErrorDialogThatRestartsHome() {
        TestServers.contentServerDown {
            home()
            assertTrue(TestServers.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertEquals(app.getString(R.string.server_error), shadowOf(dialog).message.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Drains the main looper so the restart the button triggers has happened before the
            // check.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}

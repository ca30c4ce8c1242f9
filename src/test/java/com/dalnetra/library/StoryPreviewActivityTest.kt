/*
 * Tests the story viewer that home's story bubbles start. A bubble click queues an intent, and
 * open() builds the viewer from that intent. The left and right views step through the stories,
 * and the watch button opens the current item's video or recipe. Stepping back from the first
 * story or forward past the last closes the viewer. Only passing the last story marks that bubble
 * seen on a freshly built home screen.
 */
package com.dalnetra.library

import android.view.View
import com.melvonex.cookbook.TestServers
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** The stories opened from the home screen's bubbles: next/previous, open the item, the seen marker. */
@RunWith(RobolectricTestRunner::class)
class StoryPreviewActivityTest {
    companion object { @BeforeClass @JvmStatic fun servers() = TestServers.start() }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        .also { h -> assertTrue(TestServers.idleUntil { h.story5.isShown }) }

    private fun open(bubble: View): StoryPreviewActivity {
        bubble.performClick()
        return Robolectric.buildActivity(StoryPreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * A bubble counts as seen only if its background was inflated from storyback_seen; no
     * background means not seen.
     */
    private fun seen(v: View) = v.background?.let { shadowOf(it).createdFromResId } == R.drawable.storyback_seen
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun storiesStepForwardAndBackAndOpenTheVideo() {
        TestServers.phone()
        val h = home()
        val s = open(h.story2)
        assertEquals(h.kitchenStories[0].title, s.videotitleTextview.text)
        s.viewright.performClick()
        assertEquals(h.kitchenStories[1].title, s.videotitleTextview.text)
        assertEquals(h.kitchenStories[1].channel, s.authernameTextview.text)
        s.watchvideoButton.performClick()
        assertEquals(h.kitchenStories[1].url, started().getStringExtra("storyurl"))
        s.viewleft.performClick()
        assertEquals(h.kitchenStories[0].title, s.videotitleTextview.text)
        // Stepping back from the first story closes the viewer, and leaving this way does not mark
        // the feed seen.
        s.viewleft.performClick()
        assertTrue(s.isFinishing)
        assertFalse(seen(home().story2))
    }

    @Test
    fun passingTheLastStoryMarksTheFeedSeenOnHome() {
        TestServers.phone()
        val h = home()
        assertFalse(seen(h.story3))
        val s = open(h.story3)
        // Reaching the last story keeps the viewer open; only the step after it finishes.
        repeat(s.storyItems.size - 1) { s.viewright.performClick() }
        assertFalse(s.isFinishing)
        s.viewright.performClick()
        assertTrue(s.isFinishing)
        val again = home()
        assertTrue(seen(again.story3))
        assertFalse(seen(again.story2))
    }

    @Test
    fun photoAndRecipeStoriesOpenTheirRecipes() {
        TestServers.phone()
        val h = home()
        val photos = open(h.story4)
        // Photo stories hide the title, and their button opens recipe details by the photo's
        // recipeId.
        assertEquals(View.GONE, photos.videotitleTextview.visibility)
        photos.watchvideoButton.performClick()
        assertTrue(started().getStringExtra("url")!!.endsWith("/commoncodes/recipedetails.php?id=${h.userPhotos[0].recipeId}&lang="))
        val recipes = open(h.story5)
        assertEquals(h.userRecipes[0].title, recipes.videotitleTextview.text)
        recipes.watchvideoButton.performClick()
        val mine = started()
        assertEquals(MyRecipeDetailActivity::class.java.name, mine.component!!.className)
        assertTrue(mine.getStringExtra("url")!!.endsWith("/commoncodes/myrecipedetail.php?id=${h.userRecipes[0].id}"))
    }
}

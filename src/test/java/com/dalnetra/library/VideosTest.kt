/*
 * Tests the video screens: the feed in VideosActivity, the preview a card opens, the grid behind a
 * section footer, and the bookmarks screen. open() builds whichever activity a captured intent
 * names, so each step follows the app's own navigation. The player test finds the YouTube player's
 * WebView, calls its bridge's ready callback and then checks the JavaScript it loaded. A bookmarks
 * screen that is paused and resumed after a toggle shows the change. A failing feed with no cache
 * shows a retry dialog that starts a new feed.
 */
package com.dalnetra.library

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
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
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class VideosTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The activity class comes from the intent's component name, and the unchecked cast assumes
     * the caller's T matches it.
     */
    private fun <T : android.app.Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /**
     * Reads the title of a row that is already bound; an unbound position throws.
     */
    private fun title(list: RecyclerView, pos: Int) = list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(R.id.videoTitle).text.toString()

    @Test
    fun feedShowsVideosAndRecommendationsOpensAVideoAndTheGridOfAll() {
        TestServers.phone()
        val v = open<VideosActivity>(Intent(app, VideosActivity::class.java))
        // Both the adapter and four recommendations must be present before any row is read.
        assertTrue(TestServers.idleUntil { v.recyclervideos.adapter != null && v.moreVideoList.size == 4 })
        assertEquals("Pumpkin soup in 3 steps", title(v.recyclervideos, 0))
        v.recyclervideos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.videoCardView).performClick()
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(VideoPreviewActivity::class.java.name, preview.component!!.className)
        // The storyurl extra carries a bare YouTube video id; the share test below turns the same
        // id into a watch link.
        assertEquals("Pk7sOupAb01", preview.getStringExtra("storyurl"))
        v.recyclervideos.scrollToPosition(3)
        TestServers.idleUntil(1) { false }
        // Position 3 is a section row whose footer opens the grid of all videos.
        val section = v.recyclervideos.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals(View.VISIBLE, section.findViewById<View>(R.id.videoSectionCardView).visibility)
        section.findViewById<View>(R.id.videoSectionFooterText).performClick()
        val g = open<VideoGridActivity>(shadowOf(app).nextStartedActivity)
        // The grid fetches its own list, eight videos with The chocolate cake last.
        assertTrue(TestServers.idleUntil { g.videoList.size == 8 })
        assertEquals("The chocolate cake", g.videoList[7].title)
    }

    @Test
    fun previewFromTheVideosTabCuesItsVideoWhenThePlayerIsReady() {
        TestServers.phone()
        val v = open<VideosActivity>(Intent(app, VideosActivity::class.java))
        assertTrue(TestServers.idleUntil { v.recyclervideos.adapter != null && v.moreVideoList.size == 4 })
        v.recyclervideos.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.videoCardView).performClick()
        val p = open<VideoPreviewActivity>(shadowOf(app).nextStartedActivity)
        p.findViewById<View>(R.id.shareImage).performClick()
        val net = app.getSystemService(ConnectivityManager::class.java)
        // Reports an available network to every registered callback, using a new Network if none
        // is active, so the preview acts as if connectivity just arrived.
        shadowOf(net).networkCallbacks.forEach { it.onAvailable(net.activeNetwork ?: ShadowNetwork.newInstance(1)) }
        TestServers.idleUntil(1) { false }
        // Depth-first search for the first WebView inside the player view.
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { web(it) }
        val player = shadowOf(web(p.findViewById<YouTubePlayerView>(R.id.youtubePlayerView))!!)
        (player.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge).sendReady()
        TestServers.idleUntil(1) { false }
        // Once the bridge reports ready, the preview cues the video of the card that opened it,
        // seen as a cueVideo call in the last loaded url; that url is also the failure message.
        assertTrue(player.lastLoadedUrl, player.lastLoadedUrl.contains("cueVideo('TmSoupQk002'"))
    }

    @Test
    fun previewBookmarksTheVideoSharesItsLinkAndListsItsRecipes() {
        TestServers.phone()
        val intent = Intent(app, VideoPreviewActivity::class.java).putExtra("storyurl", "Pk7sOupAb01").putExtra("storyimgurl", "i.jpg")
            .putExtra("auther", "Chef Ann").putExtra("autherimg", "a.jpg").putExtra("storytitle", "Pumpkin soup in 3 steps")
        val p = open<VideoPreviewActivity>(intent)
        // The preview lists the recipes tied to this video, and exactly one is expected.
        assertTrue(TestServers.idleUntil { p.recipesrecycler.adapter?.itemCount == 1 })
        assertEquals("Pumpkin soup", p.recipeList[0].name)
        p.findViewById<View>(R.id.shareImage).performClick()
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://www.youtube.com/watch?v=Pk7sOupAb01"))

        // The first click adds the bookmark, so a bookmarks screen built afterwards shows one
        // card.
        p.favoriteIcon.performClick()
        val bookmarks = Robolectric.buildActivity(VideosBookmarkedActivity::class.java).setup()
        val b = bookmarks.get()
        TestServers.idleUntil(1) { false }
        assertEquals(1, b.recyclervideos.adapter!!.itemCount)
        assertEquals("Pumpkin soup in 3 steps", title(b.recyclervideos, 0))
        assertEquals(View.GONE, b.emptyTitleView.visibility)

        p.favoriteIcon.performClick()
        // The screen already exists, so a pause and resume makes it reload; after the second click
        // removed the bookmark the list is empty.
        bookmarks.pause().resume()
        assertEquals(0, b.recyclervideos.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.emptyTitleView.visibility)
    }

    @Test
    fun feedFailureWithoutCacheShowsRetryDialogThatReopensTheFeed() {
        TestServers.phone()
        TestServers.contentServerDown {
            val v = open<VideosActivity>(Intent(app, VideosActivity::class.java))
            val msg = app.getString(R.string.error_network)
            // Dialogs are matched by message because other dialogs may be showing; the lambda
            // scans again on every call.
            val shown = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { shadowOf(it).message.toString() == msg } }
            assertTrue(TestServers.idleUntil { shown() != null })
            shown()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Retry finishes this instance and starts a new VideosActivity in its place.
            assertTrue(TestServers.idleUntil(2) { v.isFinishing })
            assertEquals(VideosActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}

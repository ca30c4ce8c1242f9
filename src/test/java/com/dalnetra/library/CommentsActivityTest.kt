/*
 * Robolectric tests of CommentsActivity, the review list for one recipe, run against the servers
 * that TestServers.start brings up once for the class. Each test first writes the signed-in email
 * to the "pref" shared preferences. It then builds the screen with the extras the detail screen's
 * review button sends and waits through TestServers.idleUntil until the CommentsAdapter holds the
 * expected number of comments. Only after that count check does it inspect single rows, found by
 * the commenter's email, because a row can only be read once its view holder is laid out.
 */
package com.dalnetra.library

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.recipe.ui.CommentsAdapter
import com.melvonex.cookbook.TestServers
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class CommentsActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    // Uses commit rather than apply so the activity built next already reads the value; every call
    // also sets the same display name, so only the email or the blocked list differs between
    // tests.
    private fun pref(k: String, v: String) = app.getSharedPreferences("pref", 0).edit().putString(k, v).putString("displayname", "Me").commit()
    /** The intent the detail screen's "write a review" builds. */
    private fun reviews(i: Intent = Intent(app, CommentsActivity::class.java).putExtra("frompage", "reviews").putExtra("recipeid", "101")) =
        Robolectric.buildActivity(CommentsActivity::class.java, i).setup().get()
    private fun adapter(c: CommentsActivity) = c.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.comments_list).adapter as CommentsAdapter
    // Fails the test when idleUntil returns false, that is when the adapter never reaches n
    // comments.
    private fun shows(c: CommentsActivity, n: Int) = assertTrue(TestServers.idleUntil { adapter(c).itemCount == n })
    // Finds the first comment with that email in the adapter's data and returns one child view of
    // its row. indexOfFirst gives -1 when no comment has the email, and the !! throws when the row
    // has no view holder yet.
    private fun row(c: CommentsActivity, email: String, id: Int): View = c.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.comments_list)
        .findViewHolderForAdapterPosition(adapter(c).comments.indexOfFirst { it.email == email })!!.itemView.findViewById(id)

    @Before fun phone() = TestServers.phone()

    @Test
    fun writeReviewOnARecipeListsItsComments() {
        pref("email", "carol@example.org")
        val d = Robolectric.buildActivity(DetailActivity::class.java, Intent(app, DetailActivity::class.java).putExtra("id", "101").putExtra("lang", "")
            .putExtra("url", System.getProperty("content_server_new") + "cookbook/commoncodes/recipedetails.php?id=101&lang=").putExtra("pageTitle", "")).setup().get()
        assertTrue(TestServers.idleUntil { d.detailcontentRelativelayout.isShown })
        d.writereview.performClick()
        // Builds a real CommentsActivity from the intent the review button started, so this checks
        // the extras the detail screen actually passes.
        val c = reviews(shadowOf(app).nextStartedActivity)
        shows(c, 1)
        assertEquals("Lovely soup, I added some ginger.", (row(c, "bob@example.org", R.id.textViewComment) as TextView).text.toString())
        // Another user's comment can be reported but offers no delete control.
        assertEquals(View.VISIBLE, row(c, "bob@example.org", R.id.imgViewReport).visibility)
        assertEquals(View.GONE, row(c, "bob@example.org", R.id.imgViewDelete).visibility)
        assertEquals(View.GONE, c.findViewById<View>(R.id.empty_title).visibility)
    }

    @Test
    fun sentCommentShowsAsOwnPendingAndStaysWhileAnEmptyBoxSendsNothing() {
        pref("email", "dave@example.org")
        val c = reviews()
        shows(c, 1)
        val send = c.findViewById<View>(R.id.send_button)
        // Send with an empty box must start nothing, so the progress bar stays hidden.
        send.performClick()
        assertEquals(View.GONE, c.progressBar.visibility)
        val box = c.findViewById<EditText>(R.id.edittext_comment)
        box.setText("Added a pinch of nutmeg, lovely.")
        send.performClick()
        shows(c, 2)
        assertEquals("", box.text.toString())
        assertEquals("Added a pinch of nutmeg, lovely.", (row(c, "dave@example.org", R.id.textViewComment) as TextView).text.toString())
        // The sender's own row shows the delete control and imgViewFlag rather than the report
        // control.
        assertEquals(View.VISIBLE, row(c, "dave@example.org", R.id.imgViewDelete).visibility)
        assertEquals(View.VISIBLE, row(c, "dave@example.org", R.id.imgViewFlag).visibility)
        // A freshly built screen also lists two comments, so the sent comment was stored by the
        // server, not only added to this adapter.
        shows(reviews(), 2)
    }

    @Test
    fun deletingOwnCommentReloadsTheListWithoutIt() {
        pref("email", "ann@example.org")
        val c = reviews()
        shows(c, 2)
        row(c, "ann@example.org", R.id.imgViewDelete).performClick()
        shows(c, 1)
        assertEquals("bob@example.org", adapter(c).comments[0].email)
    }

    @Test
    fun commentsOfBlockedUsersAreHiddenButNotThoseWhoseIdABlockedOneBeginsWith() {
        // Two blocked-list values are tried in turn. The one holding the commenter's whole email
        // between pipes hides the row; the other must leave the row visible.
        mapOf("|bob@example.org|" to View.GONE, "|101|31|" to View.VISIBLE).forEach { (blocked, shown) ->
            pref("blockedList", blocked)
            val c = reviews()
            shows(c, 1)
            assertEquals(shown, row(c, "bob@example.org", R.id.layoutComment).visibility)
        }
    }

    @Test
    fun serverFailureShowsErrorToast() {
        TestServers.contentServerDown {
            reviews()
            // With the content server down, the only expected reaction is the server_error toast.
            assertTrue(TestServers.idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.server_error) })
        }
    }
}

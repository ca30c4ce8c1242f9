/*
 * Handles a tap on a comment's delete control: it builds a delete request URL for the comment at a
 * fixed list position and passes it to the activity's loadComments.
 */
package app.recipe.ui

import com.dalnetra.library.R
import android.view.View
import java.net.URLEncoder
import java.util.ArrayList

/**
 * position is fixed when the listener is created, so it must still point at the same entry in
 * adapter.comments when the tap happens.
 */
class CommentDeleteClickListener(val adapter: CommentsAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val commentsActivity = adapter.context
        val comments: ArrayList<CommentItem> = adapter.comments
        // Both fields come from the list entry at position; an index outside the list throws.
        val id: String = comments[position].commentId
        val commentEmail = comments[position].email
        // The progress bar is shown before the request is made; hiding it is left to the activity.
        commentsActivity.progressBar.visibility = View.VISIBLE
        // A null email throws NullPointerException here, before any request is built.
        if (commentEmail!! == "-") {
            // Only the user email is URL-encoded; id, the comment email and lang are appended as
            // they are.
            val urlString = (commentsActivity.contentServer
                    + commentsActivity.getString(R.string.App_Library_Path)
                    + "/commoncodes/communitydelete.php?email=" + URLEncoder.encode(commentsActivity.email, "UTF-8")
                    + "&recipeid=" + commentEmail + "&id=" + id
                    + "&lang=" + commentsActivity.lang)
            commentsActivity.loadComments(urlString)
        } else {
            val urlString = (commentsActivity.contentServer
                    + commentsActivity.getString(R.string.App_Library_Path)
                    + "/commoncodes/communitydelete.php?email=" + URLEncoder.encode(commentsActivity.email, "UTF-8")
                    + "&recipeid=" + commentEmail + "&id=" + id
                    + "&lang=" + commentsActivity.lang)
            commentsActivity.loadComments(urlString)
        }
    }
}

package app.recipe.ui

import com.dalnetra.library.R
import android.view.View
import java.net.URLEncoder
import java.util.ArrayList

class CommentDeleteClickListener(val holder: CommentsAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val commentsActivity = holder.context
        val comments: ArrayList<CommentItem> = holder.comments
        val id: String = comments[position].commentId
        val uniqueId = comments[position].email
        commentsActivity.progressBar.visibility = View.VISIBLE
        if (uniqueId!! == "-") {
            val urlString = (commentsActivity.contentServer
                    + commentsActivity.getString(R.string.App_Library_Path)
                    + "/commoncodes/communitydelete.php?email=" + URLEncoder.encode(commentsActivity.email, "UTF-8")
                    + "&recipeid=" + uniqueId + "&id=" + id
                    + "&lang=" + commentsActivity.lang)
            commentsActivity.loadComments(urlString)
        } else {
            val urlString = (commentsActivity.contentServer
                    + commentsActivity.getString(R.string.App_Library_Path)
                    + "/commoncodes/communitydelete.php?email=" + URLEncoder.encode(commentsActivity.email, "UTF-8")
                    + "&recipeid=" + uniqueId + "&id=" + id
                    + "&lang=" + commentsActivity.lang)
            commentsActivity.loadComments(urlString)
        }
    }
}

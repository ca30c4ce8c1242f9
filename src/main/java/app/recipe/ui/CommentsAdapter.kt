/*
 * Shows a list of CommentItem values as rows of layout_comment. The signed-in email and a stored
 * block string are read once from the "pref" SharedPreferences when the adapter is built. On each
 * bind, the adapter collapses rows that match the block string and fills in the author, avatar and
 * HTML body. It sets the flag icon from the comment's status. It shows a delete icon on the user's
 * own comments and a report icon on everyone else's. The click listeners receive this adapter, and
 * the flag and delete listeners also receive the row position.
 */
package app.recipe.ui

import android.content.Context
import android.graphics.PorterDuff
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnetra.library.CommentsActivity
import com.dalnetra.library.R
import listeners.ReportCommentClickListener

/**
 * activity is the context for Glide and the preferences. comments is read by position on every
 * bind, so after changing that list the caller must notify the adapter.
 */
class CommentsAdapter(@JvmField val activity: CommentsActivity, dialogEvent: CommentsActivity, @JvmField val comments:ArrayList<CommentItem>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: CommentsActivity = activity
    /**
     * Both values are snapshots taken in init, so later edits to the stored preferences are not
     * seen by this adapter instance.
     */
    val email: String?
    val blockedList: String?

    init {
        val sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        email = sharedPref.getString("email", "")
        blockedList = sharedPref.getString("blockedList", "")
    }

    /**
     * Caches every child view lookup once per inflated row, so binding a recycled row needs no
     * findViewById calls.
     */
    class CommentViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder(itemView) {
        val rootLayout: RelativeLayout = itemView.findViewById(R.id.layoutComment)
        val authorText: TextView = itemView.findViewById(R.id.textViewAuthor)
        val avatar: ImageView = itemView.findViewById(R.id.imageViewAvatar)
        val flagIcon: ImageView = itemView.findViewById(R.id.imgViewFlag)
        val deleteIcon: ImageView = itemView.findViewById(R.id.imgViewDelete)
        val reportIcon: ImageView = itemView.findViewById(R.id.imgViewReport)
        val bodyText: TextView = itemView.findViewById(R.id.textViewComment)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the XML layout params resolve.
        val cell = layoutInflater.inflate(R.layout.layout_comment, parent,false)
        return CommentViewHolder(cell)
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only CommentViewHolder instances.
        val commentHolder = (holder as CommentViewHolder)
        // Both checks look for a whole pipe-delimited entry of one stored string, e.g.
        // "|bob@example.org|42|7|": one for the comment's email, the other for userId|commentId.
        val emailIsBlocked = blockedList!!.contains("|" + comments[position].email + "|")
        // For example, recipeId "42" and commentId "7" produce the search key "|42|7|".
        val emailWithCommentIdIsBlocked = blockedList.contains("|" + comments[position].recipeId + "|" + comments[position].commentId + "|")

        // A GONE child alone can still leave space in RecyclerView, so blocked rows also get 0x0
        // params. Rows are recycled, so the else branch must restore visibility and full-width
        // params, or a reused row would stay collapsed.
        if (emailIsBlocked || emailWithCommentIdIsBlocked) {
            commentHolder.rootLayout.visibility = View.GONE
            commentHolder.rootLayout.layoutParams = RecyclerView.LayoutParams(0,0)
        }
        else {
            commentHolder.rootLayout.visibility = View.VISIBLE
            commentHolder.rootLayout.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Content is bound even for hidden rows, so a row that later becomes visible is already
        // filled in.
        commentHolder.authorText.text = comments[position].author
        Glide.with(activity).load(comments[position].avatarUrl).circleCrop().into(commentHolder.avatar)
        commentHolder.bodyText.text = Html.fromHtml(comments[position].body, Html.FROM_HTML_MODE_LEGACY)
        // Status "0" shows an untinted flag, "2" shows a flag tinted with comment_flag_tint, and
        // any other value hides it. clearColorFilter removes a tint left on a recycled icon.
        if (comments[position].status == "0") {
            commentHolder.flagIcon.visibility = View.VISIBLE
            commentHolder.flagIcon.clearColorFilter()
        }
        else if (comments[position].status == "2") {
            commentHolder.flagIcon.visibility = View.VISIBLE
            commentHolder.flagIcon.setColorFilter(ContextCompat.getColor(context, R.color.comment_flag_tint),PorterDuff.Mode.SRC_IN)
        }
        else {
            commentHolder.flagIcon.visibility = View.GONE
        }
        // The position is fixed at bind time, so a listener refers to the index this row had when
        // it was last bound.
        commentHolder.flagIcon.setOnClickListener(CommentStatusToastListener(this, position))
        // Ownership is a plain string equality between the comment's email and the stored email.
        if (comments[position].email == email) {
            commentHolder.deleteIcon.visibility = View.VISIBLE
            commentHolder.reportIcon.visibility = View.GONE
        }
        else {
            commentHolder.deleteIcon.visibility = View.GONE
            commentHolder.reportIcon.visibility = View.VISIBLE
        }

        commentHolder.deleteIcon.setOnClickListener(CommentDeleteClickListener(this, position))
        commentHolder.reportIcon.setOnClickListener(ReportCommentClickListener(this))
    }
}

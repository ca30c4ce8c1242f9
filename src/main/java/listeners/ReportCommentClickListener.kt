package listeners

import android.view.View
import app.recipe.ui.CommentsAdapter
import app.util2.contactSupport

/**
 * The report icon of another user's comment writes to support, as "report a problem" does on the
 * recipe detail screen.
 */
class ReportCommentClickListener(val adapter: CommentsAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        contactSupport(adapter.activity)
    }
}

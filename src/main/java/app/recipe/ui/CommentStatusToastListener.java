/*
 * Shows a short toast when a comment row is tapped, telling the user the comment is pending or
 * reported, depending on its status string.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public final class CommentStatusToastListener implements View.OnClickListener {
    public final CommentsAdapter adapter;
    public final int position;

    public CommentStatusToastListener(CommentsAdapter commentsAdapter, int position) {
        this.adapter = commentsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CommentsAdapter commentsAdapter = this.adapter;
        ArrayList<CommentItem> comments = commentsAdapter.comments;
        int i = this.position;
        // The status must be non-null, because equals is called on it directly.
        boolean isPending = comments.get(i).status.equals("0");
        Context context = commentsAdapter.activity;
        if (isPending) {
            Toast.makeText(context, context.getString(R.string.comment_pending), Toast.LENGTH_SHORT).show();
        } else if (commentsAdapter.comments.get(i).status.equals("2")) {
            Toast.makeText(context, context.getString(R.string.comment_reported), Toast.LENGTH_SHORT).show();
        }
    }
}

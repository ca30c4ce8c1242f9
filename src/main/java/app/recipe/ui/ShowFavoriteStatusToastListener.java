package app.recipe.ui;

import com.dalnetra.library.R;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Shows a short toast for a comment's status. "0" and "2" each have their own message, and any
 * other value shows nothing.
 */
public final class ShowFavoriteStatusToastListener implements View.OnClickListener {
    public final CommentsAdapter adapter;
    public final int position;

    public ShowFavoriteStatusToastListener(CommentsAdapter commentsAdapter, int i) {
        this.adapter = commentsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        CommentsAdapter commentsAdapter = this.adapter;
        ArrayList<CommentItem> arrayList = commentsAdapter.comments;
        int i = this.position;
        // equals is called on the status itself, so a null status throws NullPointerException.
        boolean equals = arrayList.get(i).status.equals("0");
        Context context = commentsAdapter.activity;
        if (equals) {
            Toast.makeText(context, context.getString(R.string.comment_pending), Toast.LENGTH_SHORT).show();
        } else if (commentsAdapter.comments.get(i).status.equals("2")) {
            Toast.makeText(context, context.getString(R.string.comment_reported), Toast.LENGTH_SHORT).show();
        }
    }
}

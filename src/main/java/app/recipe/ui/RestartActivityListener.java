/*
 * Dialog handler that restarts one of two screens. It finishes the given activity and starts a
 * fresh instance of the same class, and the type given at construction picks which screen.
 */
package app.recipe.ui;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetra.library.MyRecipesGridActivity;
import com.dalnetra.library.VideosActivity;

public final class RestartActivityListener implements DialogInterface.OnClickListener {
    public final int type;
    public final AppCompatActivity activity;

    public RestartActivityListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Type 0 expects a MyRecipesGridActivity; any other value, such as 1, expects a
        // VideosActivity. If the activity passed in is of the other class, the cast throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                MyRecipesGridActivity myRecipesGridActivity = (MyRecipesGridActivity) this.activity;
                myRecipesGridActivity.finish();
                myRecipesGridActivity.startActivity(new Intent(myRecipesGridActivity, MyRecipesGridActivity.class));
                return;
            default:
                VideosActivity videosActivity = (VideosActivity) this.activity;
                videosActivity.finish();
                videosActivity.startActivity(new Intent(videosActivity, VideosActivity.class));
                return;
        }
    }
}

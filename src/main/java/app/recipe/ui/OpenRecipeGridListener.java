/*
 * Dialog button handler that closes the recipe images screen and opens the recipe grid screen from
 * it.
 */
package app.recipe.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalnetra.library.MyRecipeImagesActivity;
import com.dalnetra.library.MyRecipesGridActivity;

public final class OpenRecipeGridListener implements DialogInterface.OnClickListener {
    public final MyRecipeImagesActivity activity;

    public OpenRecipeGridListener(MyRecipeImagesActivity myRecipeImagesActivity) {
        this.activity = myRecipeImagesActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MyRecipeImagesActivity myRecipeImagesActivity = this.activity;
        // finish only marks the activity to close, so it can still start the grid screen, which
        // then replaces it instead of sitting above it.
        myRecipeImagesActivity.finish();
        myRecipeImagesActivity.startActivity(new Intent(myRecipeImagesActivity, MyRecipesGridActivity.class));
    }
}

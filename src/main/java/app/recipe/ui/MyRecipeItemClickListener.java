/*
 * Opens the detail screen for one of the user's own recipes. The URL points at myrecipedetail.php
 * and, unlike the public recipe listeners, carries only the id and no language. The listing
 * activity is finished before the detail screen starts.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnetra.library.MyRecipeDetailActivity;

import app.util.MiscUtils;

public final class MyRecipeItemClickListener implements View.OnClickListener {
    public final RecipeAdapter adapter;
    public final RecipeAdapter.RecipeViewHolder holder;
    public final int position;

    public MyRecipeItemClickListener(RecipeAdapter.RecipeViewHolder recipeViewHolder, RecipeAdapter recipeAdapter, int position) {
        this.holder = recipeViewHolder;
        this.adapter = recipeAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecipeAdapter.RecipeViewHolder recipeViewHolder = this.holder;
        // Turns off clicks while the intent is built. The card is enabled again right after
        // startActivity returns.
        recipeViewHolder.card.setClickable(false);
        RecipeAdapter recipeAdapter = this.adapter;
        int i = this.position;
        MyRecipeItem recipeItem = recipeAdapter.list.get(i);
        String pageTitle = MiscUtils.unescapeHtml(String.valueOf(recipeItem.title));
        // For id 9 the URL ends in "/commoncodes/myrecipedetail.php?id=9". The position must still
        // index into the list, or get throws.
        String urlStr = this.adapter.serverUrl + recipeAdapter.context.getString(R.string.App_Library_Path) + "/commoncodes/myrecipedetail.php?id=" + recipeAdapter.list.get(this.position).id;
        Activity activity = this.adapter.activity;
        // Finishing the listing first means Back from the detail screen does not return to this
        // list instance. The activity can still start the new screen after finish().
        activity.finish();
        Intent intent = new Intent(activity, MyRecipeDetailActivity.class);
        intent.putExtra("url", urlStr);
        intent.putExtra("id", this.adapter.list.get(this.position).id);
        intent.putExtra("pageTitle", pageTitle);
        activity.startActivity(intent);
        recipeViewHolder.card.setClickable(true);
    }
}

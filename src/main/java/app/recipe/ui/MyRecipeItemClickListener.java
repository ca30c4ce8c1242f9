package app.recipe.ui;

import com.dalnetra.library.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnetra.library.MyRecipeDetailActivity;

import app.util.MiscUtils;

/**
 * Opens the detail screen for one of the user's own recipes.
 */
public final class MyRecipeItemClickListener implements View.OnClickListener {
    public final RecipeAdapter adapter;
    public final RecipeAdapter.RecipeViewHolder holder;
    public final int position;

    public MyRecipeItemClickListener(RecipeAdapter.RecipeViewHolder recipeViewHolder, RecipeAdapter recipeAdapter, int i) {
        this.holder = recipeViewHolder;
        this.adapter = recipeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RecipeAdapter.RecipeViewHolder recipeViewHolder = this.holder;
        recipeViewHolder.card.setClickable(false);
        RecipeAdapter recipeAdapter = this.adapter;
        int i = this.position;
        ImageInfo imageInfo = recipeAdapter.list.get(i);
        String unescaped_recipe_title = MiscUtils.unescapeHtml(String.valueOf(imageInfo.url));
        RecipeAdapter recipeAdapter2 = this.adapter;
        // Unlike the other detail URLs, this one has no lang parameter.
        String urlStr = this.adapter.serverUrl + recipeAdapter2.context.getString(R.string.App_Library_Path) + "/commoncodes/myrecipedetail.php?id=" + recipeAdapter2.list.get(this.position).id;
        Activity activity2 = this.adapter.activity;
        // The list activity is finished before the detail starts, so Back from the detail does not
        // return to this list. finish() only schedules teardown, so startActivity still works.
        activity2.finish();
        Intent i2 = new Intent(activity2, MyRecipeDetailActivity.class);
        i2.putExtra("url", urlStr);
        i2.putExtra("id", this.adapter.list.get(this.position).id);
        i2.putExtra("pageTitle", unescaped_recipe_title);
        activity2.startActivity(i2);
        recipeViewHolder.card.setClickable(true);
    }
}

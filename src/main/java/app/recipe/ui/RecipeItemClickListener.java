/*
 * Opens the recipe detail screen from a home list entry. It builds the recipe details URL from the
 * adapter's server, language and the recipe id at the bound position, and passes the URL, id and
 * language to DetailActivity.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.content.Intent;
import android.view.View;

import com.dalnetra.library.DetailActivity;


public final class RecipeItemClickListener implements View.OnClickListener {
    public final HomeRecipeAdapter adapter;
    public final int position;

    public RecipeItemClickListener(HomeRecipeAdapter homeRecipeAdapter, int position) {
        this.adapter = homeRecipeAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HomeRecipeAdapter homeRecipeAdapter = this.adapter;
        int i = this.position;
        // For recipeId 3 and language "en", the URL ends in
        // "/commoncodes/recipedetails.php?id=3&lang=en". The position must still index into list.
        StringBuilder urlStr = new StringBuilder().append(homeRecipeAdapter.serverUrl).append(homeRecipeAdapter.context.getString(R.string.App_Library_Path)).append("/commoncodes/recipedetails.php?id=").append(homeRecipeAdapter.list.get(i).recipeId).append("&lang=");
        urlStr.append(homeRecipeAdapter.language);
        String url = urlStr.toString();
        Intent intent = new Intent(homeRecipeAdapter.activity, DetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", homeRecipeAdapter.list.get(i).recipeId);
        intent.putExtra("lang", homeRecipeAdapter.language);
        // No name is read from the item, so the title extra is an empty string.
        intent.putExtra("pageTitle", "");
        // The intent is addressed with activity but started through context. Starting from a
        // non-activity context would need a new-task flag.
        homeRecipeAdapter.context.startActivity(intent);
    }
}

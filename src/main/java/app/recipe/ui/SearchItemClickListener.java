package app.recipe.ui;

import com.dalnetra.library.R;
import android.content.Intent;
import android.view.View;


import com.dalnetra.library.DetailActivity;
import com.dalnetra.library.SearchActivity;

import app.util.MiscUtils;

/**
 * Opens recipe details for a search result.
 */
public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final SearchResultsAdapter.SearchRecipeViewHolder holder;
    public final int position;

    public SearchItemClickListener(SearchResultsAdapter.SearchRecipeViewHolder searchRecipeViewHolder, SearchResultsAdapter searchResultsAdapter, int i) {
        this.holder = searchRecipeViewHolder;
        this.adapter = searchResultsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SearchResultsAdapter.SearchRecipeViewHolder searchRecipeViewHolder = this.holder;
        // Blocks repeat taps while the intent is built. The card is clickable again as soon as
        // startActivity returns.
        searchRecipeViewHolder.card.setClickable(false);
        SearchResultsAdapter searchResultsAdapter = this.adapter;
        int i = this.position;
        RecipeItem recipeItem = searchResultsAdapter.recipeslist.get(i);
        // String.valueOf turns a null title into the text "null".
        String unescaped_recipe_title = MiscUtils.unescapeHtml(String.valueOf(recipeItem.likes));
        SearchActivity searchActivity = searchResultsAdapter.activity;
        StringBuilder urlStr = new StringBuilder();
        // Same URL shape as the grid: for id 42 and language "en" it ends in
        // "recipedetails.php?id=42&lang=en".
        urlStr.append(searchResultsAdapter.serverUrl).append(searchActivity.getString(R.string.App_Library_Path)).append("/commoncodes/recipedetails.php?id=").append(searchResultsAdapter.recipeslist.get(i).recipeId);
        urlStr.append("&lang=");
        urlStr.append(searchResultsAdapter.language);
        String urlStr2 = urlStr.toString();
        Intent i2 = new Intent(searchActivity, DetailActivity.class);
        i2.putExtra("url", urlStr2);
        i2.putExtra("id", searchResultsAdapter.recipeslist.get(i).recipeId);
        i2.putExtra("lang", searchResultsAdapter.language);
        i2.putExtra("pageTitle", unescaped_recipe_title);
        searchActivity.startActivity(i2);
        searchRecipeViewHolder.card.setClickable(true);
    }
}

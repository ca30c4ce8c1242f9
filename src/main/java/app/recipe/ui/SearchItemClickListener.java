/*
 * Opens the detail screen for a tapped search result. It reads the recipe at the bound position
 * from recipeslist, builds the recipe details URL from the adapter's server, language and recipe
 * id, and starts DetailActivity with the URL, id, language and an unescaped title. The card is
 * disabled during the click and enabled again once the activity has been started.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.content.Intent;
import android.view.View;


import com.dalnetra.library.DetailActivity;
import com.dalnetra.library.SearchActivity;

import app.util.MiscUtils;

public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final SearchResultsAdapter.SearchRecipeViewHolder holder;
    public final int position;

    public SearchItemClickListener(SearchResultsAdapter.SearchRecipeViewHolder searchRecipeViewHolder, SearchResultsAdapter searchResultsAdapter, int position) {
        this.holder = searchRecipeViewHolder;
        this.adapter = searchResultsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SearchResultsAdapter.SearchRecipeViewHolder searchRecipeViewHolder = this.holder;
        // Turns off clicks while the intent is built. startActivity does not block, so the card is
        // clickable again right after.
        searchRecipeViewHolder.card.setClickable(false);
        SearchResultsAdapter searchResultsAdapter = this.adapter;
        int i = this.position;
        RecipeItem recipeItem = searchResultsAdapter.recipeslist.get(i);
        // HTML entities in the name are unescaped for the title. A null name becomes the text
        // "null" through String.valueOf.
        String pageTitle = MiscUtils.unescapeHtml(String.valueOf(recipeItem.name));
        SearchActivity searchActivity = searchResultsAdapter.activity;
        StringBuilder urlStr = new StringBuilder();
        // For recipeId 42 and language "de", the URL ends in
        // "/commoncodes/recipedetails.php?id=42&lang=de". The position must still index into
        // recipeslist.
        urlStr.append(searchResultsAdapter.serverUrl).append(searchActivity.getString(R.string.App_Library_Path)).append("/commoncodes/recipedetails.php?id=").append(searchResultsAdapter.recipeslist.get(i).recipeId);
        urlStr.append("&lang=");
        urlStr.append(searchResultsAdapter.language);
        String url = urlStr.toString();
        Intent intent = new Intent(searchActivity, DetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", searchResultsAdapter.recipeslist.get(i).recipeId);
        intent.putExtra("lang", searchResultsAdapter.language);
        intent.putExtra("pageTitle", pageTitle);
        searchActivity.startActivity(intent);
        searchRecipeViewHolder.card.setClickable(true);
    }
}

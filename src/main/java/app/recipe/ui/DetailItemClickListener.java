/*
 * Opens the detail screen for one recipe in a grid. The listener is created with a view holder,
 * the adapter and a fixed position. On click it reads that item from the adapter's list, builds a
 * recipe details URL from the adapter's server, language and the app's library path, and starts
 * DetailActivity with the URL, id, language and a readable title.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.content.Intent;
import android.view.View;


import com.dalnetra.library.DetailActivity;
import com.dalnetra.library.GridActivity;

import app.util.MiscUtils;

public final class DetailItemClickListener implements View.OnClickListener {
    public final GridAdapter adapter;
    public final GridAdapter.GridViewHolder holder;
    public final int position;

    public DetailItemClickListener(GridAdapter.GridViewHolder gridViewHolder, GridAdapter gridAdapter, int position) {
        this.holder = gridViewHolder;
        this.adapter = gridAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        GridAdapter.GridViewHolder gridViewHolder = this.holder;
        // Turns off clicks on the card while the intent is built. startActivity returns without
        // waiting for the new screen, so the card is clickable again as soon as the intent is
        // sent.
        gridViewHolder.cardView.setClickable(false);
        GridAdapter gridAdapter = this.adapter;
        int i = this.position;
        RecipeItem recipeItem = gridAdapter.items.get(i);
        // Recipe names may hold HTML entities, so they are unescaped for the title bar.
        // String.valueOf turns a null name into "null" rather than throwing.
        String pageTitle = MiscUtils.unescapeHtml(String.valueOf(recipeItem.name));
        GridActivity gridActivity = gridAdapter.activity;
        StringBuilder urlStr = new StringBuilder();
        // For recipeId 42 and lang "en", the URL ends in
        // "/commoncodes/recipedetails.php?id=42&lang=en". The position is read again here, so it
        // must still be a valid index into items.
        urlStr.append(gridAdapter.serverUrl).append(gridActivity.getString(R.string.App_Library_Path)).append("/commoncodes/recipedetails.php?id=").append(gridAdapter.items.get(i).recipeId);
        urlStr.append("&lang=");
        urlStr.append(gridAdapter.lang);
        String url = urlStr.toString();
        Intent intent = new Intent(gridActivity, DetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", gridAdapter.items.get(i).recipeId);
        intent.putExtra("lang", gridAdapter.lang);
        intent.putExtra("pageTitle", pageTitle);
        gridActivity.startActivity(intent);
        gridViewHolder.cardView.setClickable(true);
    }
}

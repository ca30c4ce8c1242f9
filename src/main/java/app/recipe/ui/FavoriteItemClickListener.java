/*
 * Opens a saved favorite in its own detail screen. Unlike the grid and search listeners, it builds
 * no URL. It copies every stored field of the favorite at the bound position into intent extras,
 * so FavoriteDetailActivity can show the recipe from this data alone. The card is disabled during
 * the click and enabled again once the activity has been started.
 */
package app.recipe.ui;

import android.content.Intent;
import android.view.View;

import com.dalnetra.library.FavoriteDetailActivity;

import app.util.MiscUtils;

public final class FavoriteItemClickListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final FavoritesAdapter.FavoritesViewHolder holder;
    public final int position;

    public FavoriteItemClickListener(FavoritesAdapter.FavoritesViewHolder favoritesViewHolder, FavoritesAdapter favoritesAdapter, int position) {
        this.holder = favoritesViewHolder;
        this.adapter = favoritesAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FavoritesAdapter.FavoritesViewHolder favoritesViewHolder = this.holder;
        // Turns off clicks while the intent is built. startActivity does not block, so the card is
        // enabled again right after.
        favoritesViewHolder.cardView.setClickable(false);
        FavoritesAdapter favoritesAdapter = this.adapter;
        int i = this.position;
        FavoriteItem favoriteItem = favoritesAdapter.favorites.get(i);
        // The name is unescaped for display only. The raw recipeName is still sent under
        // "recipename" below.
        String pageTitle = MiscUtils.unescapeHtml(String.valueOf(favoriteItem.recipeName));
        Intent intent = new Intent(favoritesAdapter.activity, FavoriteDetailActivity.class);
        // The key strings here ("calory", "nutfacts" and the others) must match the keys
        // FavoriteDetailActivity reads, spelled exactly as written. The position must still index
        // into favorites, or get throws.
        intent.putExtra("id", favoritesAdapter.favorites.get(i).id);
        intent.putExtra("recipename", favoritesAdapter.favorites.get(i).recipeName);
        intent.putExtra("imageurl", favoritesAdapter.favorites.get(i).imageUrl);
        intent.putExtra("duration", favoritesAdapter.favorites.get(i).duration);
        intent.putExtra("ingredients", favoritesAdapter.favorites.get(i).ingredients);
        intent.putExtra("directions", favoritesAdapter.favorites.get(i).directions);
        intent.putExtra("servings", favoritesAdapter.favorites.get(i).servings);
        intent.putExtra("calory", favoritesAdapter.favorites.get(i).calory);
        intent.putExtra("nutfacts", favoritesAdapter.favorites.get(i).nutritionFacts);
        intent.putExtra("pageTitle", pageTitle);
        favoritesAdapter.activity.startActivity(intent);
        favoritesViewHolder.cardView.setClickable(true);
    }
}

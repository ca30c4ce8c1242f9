package app.recipe.ui;

import android.content.Intent;
import android.view.View;

import com.dalnetra.library.FavoriteDetailActivity;

import app.util.MiscUtils;

/**
 * Opens the detail screen for the favorite at a fixed position.
 */
public final class FavoriteItemClickListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final FavoritesAdapter.FavoritesViewHolder holder;
    public final int position;

    /**
     * The position is captured at bind time. It must still index the same entry in favorites when
     * the click arrives.
     */
    public FavoriteItemClickListener(FavoritesAdapter.FavoritesViewHolder favoritesViewHolder, FavoritesAdapter favoritesAdapter, int i) {
        this.holder = favoritesViewHolder;
        this.adapter = favoritesAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FavoritesAdapter.FavoritesViewHolder favoritesViewHolder = this.holder;
        // Blocks repeat taps while the intent is built. startActivity returns at once, so the card
        // is clickable again right after.
        favoritesViewHolder.cardView.setClickable(false);
        FavoritesAdapter favoritesAdapter = this.adapter;
        int i = this.position;
        FavoriteItem favoriteItem = favoritesAdapter.favorites.get(i);
        // String.valueOf turns a null recipeName into the text "null". Only pageTitle is
        // unescaped; the "recipename" extra stays raw.
        String unescaped_recipe_title = MiscUtils.unescapeHtml(String.valueOf(favoriteItem.recipeName));
        Intent i2 = new Intent(favoritesAdapter.activity, FavoriteDetailActivity.class);
        i2.putExtra("id", favoritesAdapter.favorites.get(i).id);
        i2.putExtra("recipename", favoritesAdapter.favorites.get(i).recipeName);
        i2.putExtra("imageurl", favoritesAdapter.favorites.get(i).imageUrl);
        i2.putExtra("duration", favoritesAdapter.favorites.get(i).duration);
        i2.putExtra("ingredients", favoritesAdapter.favorites.get(i).ingredients);
        i2.putExtra("directions", favoritesAdapter.favorites.get(i).directions);
        i2.putExtra("servings", favoritesAdapter.favorites.get(i).servings);
        i2.putExtra("calory", favoritesAdapter.favorites.get(i).calory);
        i2.putExtra("nutfacts", favoritesAdapter.favorites.get(i).nutritionFacts);
        i2.putExtra("pageTitle", unescaped_recipe_title);
        favoritesAdapter.activity.startActivity(i2);
        favoritesViewHolder.cardView.setClickable(true);
    }
}

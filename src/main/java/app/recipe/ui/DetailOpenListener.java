/*
 * Opens DetailActivity for the tapped recipe. It builds a details URL from the adapter's server
 * URL, the library path string, the recipe id and the language, and sends that URL with the id,
 * language and unescaped title as extras.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnetra.library.DetailActivity;
import app.util.MiscUtils;

import java.util.ArrayList;

public final class DetailOpenListener implements View.OnClickListener {
    public final VideoRecipesAdapter adapter;
    public final int position;

    public DetailOpenListener(VideoRecipesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VideoRecipesAdapter adapter = this.adapter;
        ArrayList<RecipeItem> recipeItems = adapter.recipeItems;
        int i = this.position;
        // The page title is the recipe name after HTML
        // unescaping. A null value becomes "null" first.
        String pageTitle = MiscUtils.unescapeHtml(String.valueOf(recipeItems.get(i).name));
        Activity activity = adapter.activity;
        String libraryPath = activity.getString(R.string.App_Library_Path);
        String recipeId = recipeItems.get(i).recipeId;
        StringBuilder urlStr = new StringBuilder();
        // The pieces are joined with no separator between serverUrl and libraryPath. For example,
        // serverUrl "S", path "/lib", id "42" and language "en" give
        // "S/lib/commoncodes/recipedetails.php?id=42&lang=en", and a null id or language is
        // appended as "null".
        urlStr.append(adapter.serverUrl).append(libraryPath).append("/commoncodes/recipedetails.php?id=").append(recipeId);
        urlStr.append("&lang=");
        String language = adapter.language;
        urlStr.append(language);
        String url = urlStr.toString();
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("url", url);
        // The same id, language and title travel as separate extras next to the full URL.
        intent.putExtra("id", recipeItems.get(i).recipeId);
        intent.putExtra("lang", language);
        intent.putExtra("pageTitle", pageTitle);
        activity.startActivity(intent);
    }
}

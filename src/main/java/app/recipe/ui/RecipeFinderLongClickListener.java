/*
 * On a long press, runs the recipe finder for one entry. It builds a finder query URL with the
 * entry id, language and region, then opens GridActivity on the results with a localized title and
 * sorting turned off.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.content.Intent;
import android.view.View;

import com.dalnetra.library.GridActivity;

public final class RecipeFinderLongClickListener implements View.OnLongClickListener {
    public final RecipeListAdapter adapter;
    public final int position;

    public RecipeFinderLongClickListener(RecipeListAdapter recipeListAdapter, int position) {
        this.adapter = recipeListAdapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        RecipeListAdapter recipeListAdapter = this.adapter;
        int i = this.position;
        // For id 7, language "en" and region "us", the URL ends in "obj=7|&lang=en&region=us".
        StringBuilder urlStr = new StringBuilder().append(recipeListAdapter.contentServer).append(recipeListAdapter.contextActivity.getString(R.string.App_Library_Path)).append("/commoncodes/recipefinderprocess.php?obj=").append(recipeListAdapter.recipes.get(i).id).append("|&lang=");
        urlStr.append(recipeListAdapter.language);
        urlStr.append("&region=");
        urlStr.append(recipeListAdapter.region);
        String url = urlStr.toString();
        // The intent is built from and started by storeActivity. contextActivity is used only to
        // read string resources.
        Intent intent = new Intent(recipeListAdapter.storeActivity, GridActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("pageTitle", recipeListAdapter.contextActivity.getString(R.string.finder_results));
        // "sortable" is passed as the string "no", not a boolean. The receiving grid must compare
        // it as text.
        intent.putExtra("sortable", "no");
        recipeListAdapter.storeActivity.startActivity(intent);
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for the same touch.
        return true;
    }
}

package app.recipe.ui;

import com.dalnetra.library.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnetra.library.DetailActivity;
import app.util.MiscUtils;

import java.util.ArrayList;

/**
 * Opens recipe details with a URL built from the server base, a string resource, the details path,
 * the recipe id and the language.
 */
public final class DetailOpenListener implements View.OnClickListener {
    public final VideoRecipesAdapter adapter;
    public final int position;

    public DetailOpenListener(VideoRecipesAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        VideoRecipesAdapter adapter = this.adapter;
        ArrayList<RecipeItem> arrayList = adapter.recipeItems;
        int i = this.position;
        // The page title comes from the likes field, which holds the recipe name, after HTML
        // unescaping. A null value becomes "null" first.
        String unescapeHtml = MiscUtils.unescapeHtml(String.valueOf(arrayList.get(i).likes));
        Activity activity = adapter.activity;
        String string = activity.getString(R.string.App_Library_Path);
        String str = arrayList.get(i).recipeId;
        StringBuilder sb = new StringBuilder();
        sb.append(adapter.serverUrl).append(string).append("/commoncodes/recipedetails.php?id=").append(str);
        // The language goes into the URL query and is also sent on its own as the "lang" extra.
        sb.append("&lang=");
        String str2 = adapter.language;
        sb.append(str2);
        String sb2 = sb.toString();
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("url", sb2);
        intent.putExtra("id", arrayList.get(i).recipeId);
        intent.putExtra("lang", str2);
        intent.putExtra("pageTitle", unescapeHtml);
        activity.startActivity(intent);
    }
}

/*
 * Opens the full recipe for an image picked in the gallery. On a dialog button press it builds the
 * recipe details URL from the adapter's content server, language and the recipe id at the bound
 * position, then starts DetailActivity.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalnetra.library.DetailActivity;


public final class RecipeDetailDialogListener implements DialogInterface.OnClickListener {
    public final ImageGalleryAdapter adapter;
    public final int position;

    public RecipeDetailDialogListener(ImageGalleryAdapter imageGalleryAdapter, int position) {
        this.adapter = imageGalleryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImageGalleryAdapter imageGalleryAdapter = this.adapter;
        int i = this.position;
        Activity activity = imageGalleryAdapter.activity;
        // For recipeId 42 and language "fr", the URL ends in
        // "/commoncodes/recipedetails.php?id=42&lang=fr". The position must still index into
        // images.
        StringBuilder urlStr = new StringBuilder().append(imageGalleryAdapter.contentServer).append(activity.getString(R.string.App_Library_Path)).append("/commoncodes/recipedetails.php?id=").append(imageGalleryAdapter.images.get(i).recipeId).append("&lang=");
        urlStr.append(imageGalleryAdapter.language);
        String url = urlStr.toString();
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", imageGalleryAdapter.images.get(i).recipeId);
        intent.putExtra("lang", imageGalleryAdapter.language);
        // The gallery holds no recipe name, so the title extra is sent as an empty string.
        intent.putExtra("pageTitle", "");
        activity.startActivity(intent);
    }
}

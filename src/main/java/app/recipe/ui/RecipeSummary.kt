/*
 * Holds a recipe summary. Its image URL is resolved the same way: noimage.jpg gives the
 * placeholder, http URLs stay, and other names go under the storage base's /assets/.
 */
package app.recipe.ui

import app.util2.getConfigString

class RecipeSummary(imageUrl: String, @JvmField val recipeId: String, val title: String,val description: String) {
    val imageUrl = if (imageUrl.contains("noimage.jpg")) "https://images.example/assets/noimage.jpg" else if (imageUrl.startsWith("http")) imageUrl else getConfigString("storage_base_url", "https://images.example") + "/assets/" + imageUrl
}

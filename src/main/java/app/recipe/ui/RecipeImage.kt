/*
 * Fixes the image URL once, at construction.
 */
package app.recipe.ui

import app.util2.getConfigString

class RecipeImage(@JvmField val id: String, val title: String, imageUrl: String) {
    val imageUrl: String

    init {
        var fixedUrl = imageUrl
        // noimage.jpg is checked first, so even a full http URL ending in it becomes the fixed
        // placeholder.
        if (fixedUrl.endsWith("noimage.jpg")) {
            fixedUrl = "https://image-storage.example/assets/noimage.jpg"
        } else if (!fixedUrl.startsWith("http")) {
            // Example: "pie.jpg" becomes the configured base followed by "/assets/pie.jpg".
            fixedUrl = getConfigString("storage_base_url", "https://image-storage.example") + "/assets/" + imageUrl
        }
        this.imageUrl = fixedUrl
    }
}

/*
 * Holds one category. Its image URL becomes the placeholder for any noimage.jpg name, stays
 * unchanged if it starts with http, and otherwise is placed under the storage base plus /assets/.
 */
package app.recipe.ui

import app.util2.getConfigString

class CategoryItem(imageUrl: String, val categoryName: String?, val pageTitle: String?) {
    val imageUrl = if (imageUrl.contains("noimage.jpg")) "https://images.example/assets/noimage.jpg" else if (imageUrl.startsWith("http")) imageUrl else getConfigString("storage_base_url", "https://images.example") + "/assets/" + imageUrl
}

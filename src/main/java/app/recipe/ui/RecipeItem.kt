/*
 * Holds one recipe card's data. The image URL becomes the placeholder for noimage.jpg, stays
 * unchanged if it starts with http, and otherwise goes under the storage base plus /assets/.
 */
package app.recipe.ui

import app.util2.getConfigString

class RecipeItem(@JvmField val recipeId: String, imageUrl: String, @JvmField val name: String, val description: String?, val time: String, val category: String) {
    val imageUrl = (if (imageUrl.contains("noimage.jpg")) "https://images.example/assets/noimage.jpg" else if (imageUrl.startsWith("http")) imageUrl else getConfigString("storage_base_url", "https://images.example") + "/assets/" + imageUrl)
}

/*
 * Filled by RecipeDatabase.getFavorites, which reads every column with getString, so the integer
 * id arrives as text; any field may stay null.
 */
package app.recipe.ui

/**
 * One row of the recipe (favourites) table.
 */
class FavoriteItem {
    @JvmField var id: String? = null
    @JvmField var recipeName: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var duration: String? = null
    @JvmField var ingredients: String? = null
    @JvmField var directions: String? = null
    @JvmField var servings: String? = null
    @JvmField var calory: String? = null
    @JvmField var nutritionFacts: String? = null
}

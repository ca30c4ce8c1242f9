package app.recipe.ui

/**
 * One user photo of a recipe: the image url and the user name, both null until set.
 */
class RecipePhoto {
    var imageUrl: String? = null
    var userName: String? = null
}

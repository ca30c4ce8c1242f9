package app.recipe.ui

import java.io.Serializable

/**
 * Serializable holder whose fields are all nullable and start as null.
 */
class RecipeDetail : Serializable {
    var title: String? = null
    var author: String? = null
    var imageUrl: String? = null
    var category: String? = null
    var date: String? = null
}

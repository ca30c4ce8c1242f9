package app.recipe.ui

import java.io.Serializable

/**
 * Serializable holder whose fields are all nullable and start as null.
 */
class RecipeSummary2 : Serializable {
    var name: String? = null
    var imageUrl: String? = null
    var time: String? = null
    var servings: String? = null
}

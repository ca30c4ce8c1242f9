/*
 * Holds one recipe image as mutable ids, URL and status text, all null until set.
 */
package app.recipe.ui

class ImageEntry {
    var id: String? = null
    @JvmField var recipeId: String? = null
    var url: String? = null
    var status: String? = null
}

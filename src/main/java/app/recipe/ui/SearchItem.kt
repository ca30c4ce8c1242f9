package app.recipe.ui

/**
 * One recent search (a row of the searches table); text is null until set.
 */
class SearchItem {
    @JvmField var text: String? = null
}

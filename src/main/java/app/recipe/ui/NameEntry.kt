package app.recipe.ui

/**
 * Mutable key/value pair whose fields are both nullable.
 */
class NameEntry {
    var key: String? = null
    var value: String? = null
}

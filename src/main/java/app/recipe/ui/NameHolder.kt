package app.recipe.ui

/**
 * One shopping-list item: the ingredient text of a shoppinglist row; null until set.
 */
class NameHolder {
    @JvmField var name: String? = null
}

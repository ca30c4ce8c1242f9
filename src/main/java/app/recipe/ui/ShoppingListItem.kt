package app.recipe.ui

/**
 * One shopping list: its id and title (the recipe name), both null until set.
 */
class ShoppingListItem {

    private var id: String? = null
    private var title: String? = null

    fun setId(u: String?) {
        id = u
    }

    fun getId(): String? {
        return id
    }

    fun setTitle(t: String?) {
        title = t
    }

    fun getTitle(): String? {
        return title
    }

}

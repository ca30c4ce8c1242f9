package app.recipe.ui

/**
 * Holds one nullable name, null until setName is called.
 */
class NameHolder {

    private var name: String? = null

    fun setName(n: String?) {
        name = n
    }

    fun getName(): String? {
        return name
    }

}

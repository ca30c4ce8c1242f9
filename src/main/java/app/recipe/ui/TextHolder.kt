package app.recipe.ui

/**
 * Holds one nullable text, null until setText is called.
 */
class TextHolder {

    private var text: String? = null

    fun setText(t: String?) {
        text = t
    }

    fun getText(): String? {
        return text
    }

}

package app.recipe.ui

/**
 * Holds a nullable url and title, both null until set.
 */
class MediaItem {

    private var url: String? = null
    private var title: String? = null

    fun setUrl(u: String?) {
        url = u
    }

    fun getUrl(): String? {
        return url
    }

    fun setTitle(t: String?) {
        title = t
    }

    fun getTitle(): String? {
        return title
    }

}

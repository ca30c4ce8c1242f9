package app.recipe.ui

/**
 * Mutable holder whose fields are all nullable and start as null.
 */
class ImageInfo {
    @JvmField var id: String? = null
    var name: String? = null
    @JvmField var url: String? = null
}

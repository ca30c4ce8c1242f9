package app.recipe.ui

/**
 * channel and duration are stored as given and may be null.
 */
class VideoItem(
    val storyurl: String,
    val storyimgurl: String,
    val title: String?,
    extra: String?,
    channel: String?,
    duration: String?
) {

    val channel: String?
    val duration: String?

    init {
        this.channel = channel
        this.duration = duration
    }

}

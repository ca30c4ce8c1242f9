package app.recipe.ui

import java.io.Serializable

/**
 * One video or kitchen story (a kitchenstories row): storyurl, storyimgurl, storytitle, storydesc,
 * auther (channel) and autherimg (channelImageUrl).
 */
class VideoItem(
    @JvmField val url: String,
    @JvmField val imageUrl: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val channel: String,
    @JvmField val channelImageUrl: String
) : Serializable

package app.recipe.ui

import java.io.Serializable

/**
 * One user photo of the home stories (userphotos): name is the recipe id the photo belongs to,
 * imageUrl the photo, authorName and authorImageUrl the user who took it.
 */
class UserPhoto(
    @JvmField var name: String?,
    @JvmField var imageUrl: String?,
    @JvmField var authorName: String?,
    @JvmField var authorImageUrl: String?
) : Serializable

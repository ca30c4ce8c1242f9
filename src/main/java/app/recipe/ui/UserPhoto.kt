package app.recipe.ui

import java.io.Serializable

/**
 * One user photo of the home stories (userphotos): recipeId is the recipe the photo belongs to,
 * imageUrl the photo, authorName and authorImageUrl the user who took it.
 */
class UserPhoto(
    @JvmField var recipeId: String?,
    @JvmField var imageUrl: String?,
    @JvmField var authorName: String?,
    @JvmField var authorImageUrl: String?
) : Serializable

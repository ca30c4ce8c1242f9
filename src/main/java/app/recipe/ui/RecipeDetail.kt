package app.recipe.ui

import java.io.Serializable

/**
 * One user recipe of the home stories (userrecipes): id and title of the recipe, its author's name
 * and photo, and the recipe image.
 */
class RecipeDetail(
    @JvmField var id: String?,
    @JvmField var title: String?,
    @JvmField var authorName: String?,
    @JvmField var authorImageUrl: String?,
    @JvmField var imageUrl: String?
) : Serializable

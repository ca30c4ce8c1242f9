package app.recipe.ui

/**
 * One of the user's own recipes (myrecipes answer: id, source = image url, qsource = title);
 * fields are null until set.
 */
class MyRecipeItem {
    @JvmField var id: String? = null
    var imageUrl: String? = null
    @JvmField var title: String? = null
}

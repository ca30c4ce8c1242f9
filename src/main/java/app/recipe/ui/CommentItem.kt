package app.recipe.ui

/**
 * One comment from community.php: id, recipeid, email, source (author), qsource (avatar url),
 * msg (body, HTML) and approvestatus ("0" or "2" show a flag icon).
 */
class CommentItem {
    @JvmField var commentId: String = ""
    @JvmField var recipeId: String = ""
    @JvmField var email: String = ""
    @JvmField var author: String = ""
    @JvmField var avatarUrl: String = ""
    @JvmField var body: String = ""
    @JvmField var status: String = ""
}

package app.recipe.ui

import android.view.View
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.R
import com.dalnetra.library.StoryPreviewActivity
import android.content.Intent
import java.io.Serializable

/**
 * kind sets the meaning of owner and data: 0 means a SearchResultAdapter and a query String; any
 * other value means a StoryPreviewActivity and a UserPhoto.
 */
class SearchOrPreviewClickListener(
    val owner: Any,
    val data: Serializable,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as SearchResultAdapter
                val query = data as String
                // submit is false so setQuery does not submit; submitSearch then runs the query
                // once.
                adapter.activity.getSearchView().setQuery(query, false)
                adapter.activity.submitSearch(query)
            }
            else -> {
                val activity = owner as StoryPreviewActivity
                // The photo's recipe id is the id parameter, next to the activity's language.
                val url = activity.contentServerUrl + activity.getString(R.string.root_url1) + "/commoncodes/recipedetails.php?id=" +
                        (data as UserPhoto).recipeId + "&lang=" + activity.language
                val intent = Intent(activity, DetailActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("id", data.recipeId)
                intent.putExtra("lang", activity.language)
                intent.putExtra("pageTitle", "")
                activity.startActivity(intent)
            }
        }
    }
}

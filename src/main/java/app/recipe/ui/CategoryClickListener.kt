/*
 * Opens the grid screen for a tapped category. It builds a sub-category request URL from the
 * adapter's server URL, two string resources, the category name and the stored language and
 * region. It then starts GridActivity with that URL, the title with its first letter capitalised,
 * and sortable set to yes.
 */
package app.recipe.ui

import android.content.Intent
import android.view.View
import com.dalnetra.library.GridActivity
import com.dalnetra.library.R

class CategoryClickListener(private val holder: CategoryAdapter.CategoryViewHolder, private val adapter: CategoryAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The card is re-enabled right after startActivity returns, so taps are blocked only while
        // this method runs.
        holder.cardView.isClickable = false
        val activity = adapter.activity
        val items = adapter.items
        var cat = items[position].categoryName
        // Only spaces and apostrophes are rewritten here, and every other character goes into the
        // query as is.
        cat = cat?.replace(" ", "%20")
        cat = cat?.replace("'", "%27")
        // For category "Main Dish" with lang en and region us, the query part is
        // ?category=Main%20Dish&lang=en&region=us. A null category name becomes the text null.
        val url = adapter.serverUrl + activity.getString(R.string.sub_category) + "/" + activity.getString(R.string.encrypt) +
                "?category=" + cat + "&lang=" + adapter.lang + "&region=" + adapter.region
        val intent = Intent(activity, GridActivity::class.java)
        intent.putExtra("url", url)
        val title = items[position].pageTitle?.replaceFirstChar { it.uppercase() }
        intent.putExtra("pageTitle", title)
        intent.putExtra("sortable", "yes")
        activity.startActivity(intent)
        holder.cardView.isClickable = true
    }
}

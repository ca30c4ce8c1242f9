/*
 * Binds a list of search suggestions to rows that show their HTML-unescaped text. Tapping a row
 * puts that text in the activity's search view and submits it as a query.
 */
package app.recipe.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.MiscUtils
import com.dalnetra.library.R
import com.dalnetra.library.SearchActivity

class SearchResultAdapter(
    val activity: SearchActivity,
    context: SearchActivity,
    val items: ArrayList<SearchItem>,
) : RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The same unescaped text is shown and used as the query, so the search runs on what the
        // user sees; for example, "&amp;" is shown and searched as "&".
        val searchText = MiscUtils.unescapeHtml(items[position].text.toString())
        holder.titleView.text = searchText
        holder.titleView.setOnClickListener(SearchOrPreviewClickListener(this, searchText, 0))
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.search_result, parent, false)
        return ViewHolder(view)
    }
}

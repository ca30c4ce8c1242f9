/*
 * Binds recipe cards for the grid screen. Each card shows the name, the cooking time with a
 * minutes label, the trimmed description, the category and a Glide image, and gets a
 * DetailItemClickListener for its position. The language and the blocked recipe list come from
 * preferences and the content server URL from config, all read once at construction. lang and
 * serverUrl are public so the click listener can use them. Blocked recipes are hidden rather than
 * removed, so positions still match the items list.
 */
package app.recipe.ui

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnetra.library.GridActivity
import com.dalnetra.library.R
import app.util2.getConfigString
import app.util.MiscUtils

class GridAdapter(@JvmField val activity: GridActivity, private val context: GridActivity, @JvmField val items: ArrayList<RecipeItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val lang: String?
    @JvmField val serverUrl: String
    /**
     * Holds comma-separated ids. A match needs a comma on both sides of the id, so the stored
     * string must also start and end with a comma. For example, ",12,34," hides recipes 12 and 34,
     * but "12,34" hides neither.
     */
    private val blockedList: String?

    init {
        val sharedPreferences: SharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        lang = sharedPreferences.getString("lang", "")
        blockedList = sharedPreferences.getString("blockedListRecipe", "")
        serverUrl = getConfigString("content_server_new", "https://content.example/")
    }

    class GridViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @JvmField val cardView: CardView = itemView.findViewById(R.id.cardView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val titleView: TextView = itemView.findViewById(R.id.titleView)
        val subtitleView: TextView = itemView.findViewById(R.id.subtitleView)
        val detailView: TextView = itemView.findViewById(R.id.detailView)
        val footerView: TextView = itemView.findViewById(R.id.footerView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gridViewHolder = holder as GridViewHolder
        // Blocked recipes stay in the list but their card is hidden
        if (blockedList!!.contains("," + items[position].recipeId + ",")) {
            gridViewHolder.cardView.visibility = View.GONE
        } else {
            // Visibility is reset on every bind because a recycled holder may still be GONE from
            // an earlier blocked item.
            gridViewHolder.cardView.visibility = View.VISIBLE
        }
        // The title view shows the recipe name (the answer's qsource).
        val title = MiscUtils.unescapeHtml(items[position].name.toString())
        gridViewHolder.titleView.text = title
        // The time is shown as stored, so "25" becomes "25", a space, then the min string.
        val subtitle = items[position].time + " " + context.getString(R.string.min)
        gridViewHolder.subtitleView.text = subtitle
        // A null description stays null, which leaves the text view empty.
        val detail = items[position].description?.trim()
        gridViewHolder.detailView.text = detail
        val footer = items[position].category
        gridViewHolder.footerView.text = footer
        Glide.with(this.activity).load(items[position].imageUrl).centerCrop().into(gridViewHolder.imageView)
        // A new listener on each bind keeps the click tied to the position this holder now shows.
        gridViewHolder.cardView.setOnClickListener(DetailItemClickListener(gridViewHolder, this, position))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.recipe_card, parent, false)
        return GridViewHolder(itemView)
    }
}

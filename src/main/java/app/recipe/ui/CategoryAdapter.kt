/*
 * Binds the category cards on the home screen. Each card shows the unescaped page title and an
 * image loaded by Glide, and gets a click handler for its position. The language, region and
 * content server URL are read once at construction. They are kept in public fields, which
 * CategoryClickListener reads through the adapter to build its request URL.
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
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.R
import app.util2.getConfigString
import app.util.MiscUtils

class CategoryAdapter(val activity: HomeActivity, context: HomeActivity, val items: ArrayList<CategoryItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val lang: String?
    val region: String?
    val serverUrl: String

    class CategoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(R.id.categoryCard)
        val imageView: ImageView = itemView.findViewById(R.id.categoryImage)
        val titleView: TextView = itemView.findViewById(R.id.categoryTitle)
    }

    init {
        val sharedPreferences: SharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        // These come from the private "pref" file. A missing key gives an empty string, which then
        // goes into the category query as is.
        lang = sharedPreferences.getString("lang", "")
        region = sharedPreferences.getString("region", "")
        serverUrl = getConfigString("content_server_new", "https://content.example/")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder.
        val categoryViewHolder = holder as CategoryViewHolder
        val title = MiscUtils.unescapeHtml(items[position].pageTitle.toString())
        categoryViewHolder.titleView.text = title
        Glide.with(this.activity).load(items[position].imageUrl).centerCrop().into(categoryViewHolder.imageView)
        // A new listener is attached on every bind, so a recycled card always carries its current
        // position.
        categoryViewHolder.cardView.setOnClickListener(CategoryClickListener(categoryViewHolder, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.category_card, parent, false)
        return CategoryViewHolder(itemView)
    }
}

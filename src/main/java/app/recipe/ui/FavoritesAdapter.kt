/*
 * Binds the favourites list. Each card shows the recipe name, with HTML unescaped, and an image
 * loaded by Glide, and gets a FavoriteItemClickListener for its position. The activity and the
 * list are exposed as JVM fields, so the click listener can reach them through the adapter it
 * receives.
 */
package app.recipe.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnetra.library.FavoritesActivity
import com.dalnetra.library.R
import app.util.MiscUtils

class FavoritesAdapter(@JvmField val activity: FavoritesActivity, context: FavoritesActivity, @JvmField val favorites: ArrayList<FavoriteItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class FavoritesViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @JvmField val cardView: CardView = itemView.findViewById(R.id.cardView)
        val titleView: TextView = itemView.findViewById(R.id.titleView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
    override fun getItemCount(): Int {
        return favorites.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder returning only FavoritesViewHolder.
        val favoritesViewHolder = holder as FavoritesViewHolder
        val title = MiscUtils.unescapeHtml(favorites[position].recipeName.toString())
        favoritesViewHolder.titleView.text = title
        Glide.with(this.activity).load(favorites[position].imageUrl).centerCrop().into(favoritesViewHolder.imageView)
        // The listener is replaced on each bind so that it carries the position this holder now
        // shows.
        favoritesViewHolder.cardView.setOnClickListener(FavoriteItemClickListener(favoritesViewHolder, this, position))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.favorites_card, parent, false)
        return FavoritesViewHolder(itemView)
    }
}

/*
 * Lists MyRecipeItem entries in cards inflated from recipe_ai_card. onCreateViewHolder inflates a
 * card, and its holder looks up the card, title and image views once. onBindViewHolder then sets
 * the HTML-unescaped title, has Glide load the image centre-cropped, and attaches a
 * MyRecipeItemClickListener given the holder, this adapter and the position.
 */
package app.recipe.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.util.MiscUtils.Companion.unescapeHtml
import app.util2.getConfigString
import com.bumptech.glide.Glide
import com.dalnetra.library.R

/**
 * Each card shows an item's title and loads its imageUrl. The
 * serverUrl value is read once, when the adapter is built.
 */
class RecipeAdapter(
    @JvmField val activity: Activity,
    @JvmField val context: Context,
    @JvmField val list: ArrayList<MyRecipeItem>
) :
    RecyclerView.Adapter<RecipeAdapter.RecipeViewHolder>() {

    val prefs = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE)
    @JvmField val serverUrl = getConfigString(
        "content_server_new",
        "https://content.example/"
    )

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {

        val title = unescapeHtml("${list[position].title}")

        holder.title.text = title

        Glide.with(activity).load(list[position].imageUrl).centerCrop()
            .into(holder.image)
        // A new listener is attached on every bind because the holder may be reused for a
        // different position.
        holder.card.setOnClickListener(MyRecipeItemClickListener(holder, this, position))
    }

    //onCreateViewHolder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecipeViewHolder {

        val recipeCardLayout = R.layout.recipe_ai_card

        // With attachToRoot false, the parent only supplies layout params and RecyclerView adds
        // the view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            recipeCardLayout,
            parent, false
        )

        return RecipeViewHolder(view!!)

    }

    class RecipeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @JvmField var card: CardView = itemView.findViewById(R.id.card)
        var title: TextView = itemView.findViewById(R.id.title)
        var image: ImageView = itemView.findViewById(R.id.image)

    }

}

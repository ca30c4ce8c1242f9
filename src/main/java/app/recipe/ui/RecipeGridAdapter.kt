/*
 * Shows RecipeImage items as grid cards with an unescaped title and an image scaled to fit inside
 * its view. Clicking a card runs RemoveItemListener. That listener edits the activity's
 * bottomItems and bottomAdapter, not this adapter's items directly.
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
import com.dalnetra.library.R
import com.dalnetra.library.RecipeStoreActivity
import app.util.MiscUtils
import java.util.ArrayList

// The second activity argument is not used; the first one serves as the owning activity.
class RecipeGridAdapter(val context: RecipeStoreActivity, hostActivity: RecipeStoreActivity, val items: ArrayList<RecipeImage>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * RemoveItemListener reads this field to reach the activity.
     */
    val activity: RecipeStoreActivity = context

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as GridCardHolder
        val title = MiscUtils.unescapeHtml(items[position].title)
        cardHolder.title.text = title
        // centerInside shrinks the image to fit and never enlarges it past its own size.
        Glide.with(context).load(items[position].imageUrl).centerInside().into(cardHolder.image)

        // The position is captured at bind time and is not looked up again when the card is
        // clicked.
        cardHolder.card.setOnClickListener(RemoveItemListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.grid_card, parent, false)
        return GridCardHolder(view)
    }

    class GridCardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: CardView = itemView.findViewById(R.id.card)
        val image: ImageView = itemView.findViewById(R.id.category_image)
        val title: TextView = itemView.findViewById(R.id.category_title)

    }
}

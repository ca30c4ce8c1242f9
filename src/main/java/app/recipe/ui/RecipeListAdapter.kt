/*
 * Lays out one flat recipes list as five sections, each led by a header row, using four section
 * sizes given at construction. Positions index recipes directly, so the list must also hold an
 * entry at each header position. getItemViewType and onBindViewHolder compute the same boundaries
 * and must stay in step. Cards show the unescaped title and a Glide image. A long click goes to
 * RecipeFinderLongClickListener and a click to AddToChosenListener.
 */
package app.recipe.ui

import android.content.Context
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
import app.util2.getConfigString
import app.util.MiscUtils
import java.util.ArrayList

/**
 * The fifth section has no size of its own; it runs from its header to the end of recipes.
 */
class RecipeListAdapter(@JvmField val storeActivity: RecipeStoreActivity, @JvmField val contextActivity: RecipeStoreActivity, @JvmField val recipes: ArrayList<RecipeImage>, val firstSectionSize: Int, val secondSectionSize: Int, val thirdSectionSize: Int, val fourthSectionSize:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val language: String?
    @JvmField val region: String?
    @JvmField val contentServer: String
    val storeContext: RecipeStoreActivity

    override fun getItemCount(): Int {
        return recipes.size
    }

    // A header row (type 1) sits in front of each of the five sections; every other row is a recipe card (type 0).
    override fun getItemViewType(position: Int): Int {
        val layout: Int
        // Example: sizes 2, 3, 1 and 4 put headers at 0, 3, 7, 9 and 14, so positions 1–2, 4–6, 8,
        // 10–13 and 15 onward are cards.
        layout = if (position != 0 && position != firstSectionSize + 1 &&
            position != firstSectionSize + secondSectionSize + 2 &&
            position != firstSectionSize + secondSectionSize + thirdSectionSize + 3 &&
            position != firstSectionSize + secondSectionSize + thirdSectionSize + fourthSectionSize + 4
        ) {
            0
        } else 1
        return layout
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again here; the casts hold because onCreateViewHolder built the
        // holder from this same value.
        when (getItemViewType(position)) {
            0 -> {
                val cardHolder = holder as RecipeCardHolder
                val title = MiscUtils.unescapeHtml(recipes[position].title)
                cardHolder.title.text = title
                Glide.with(storeActivity).load(recipes[position].imageUrl).centerInside().into(cardHolder.image)
                cardHolder.card.setOnLongClickListener(RecipeFinderLongClickListener(this, position))
                cardHolder.card.setOnClickListener(AddToChosenListener(this, position))
            }
            1 -> {
                val labelHolder = holder as LabelHolder
                // Any position marked as a header matches one of the five branches below, so a
                // header never keeps this empty label.
                var label = ""
                if (position == 0) {
                    label = contextActivity.getString(R.string.favourites)
                } else if (position == firstSectionSize + 1) {
                    label = contextActivity.getString(R.string.recently_used)
                } else if (position == firstSectionSize + secondSectionSize + 2) {
                    label = contextActivity.getString(R.string.newest_recipes)
                } else if (position == firstSectionSize + secondSectionSize + thirdSectionSize + 3) {
                    label = contextActivity.getString(R.string.my_collections)
                } else if (position == firstSectionSize + secondSectionSize + thirdSectionSize + fourthSectionSize + 4) {
                    label = contextActivity.getString(R.string.my_own_videos)
                }
                labelHolder.label.text = label
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // Any view type other than 0 gets the header layout.
        return if (viewType == 0) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.grid_card, parent, false)
            RecipeCardHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.featured_label, parent, false)
            LabelHolder(view)
        }
    }

    class RecipeCardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: CardView = itemView.findViewById(R.id.card)
        val image: ImageView = itemView.findViewById(R.id.category_image)
        val title: TextView = itemView.findViewById(R.id.category_title)

    }

    class LabelHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = itemView.findViewById(R.id.label)

    }

    init {
        val prefs = storeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        // A missing lang or region is stored as an empty string.
        language = prefs.getString("lang", "")
        region = prefs.getString("region", "")
        contentServer = getConfigString("content_server_new", "https://content-server.example/")
        storeContext = storeActivity
    }
}

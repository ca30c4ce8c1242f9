/*
 * Shows RecipeSummary entries as cards inflated from home_card_recipe for HomeActivity. The
 * language and the blocked-recipe string are read from preferences once, when the adapter is
 * built. Each bind collapses or shows the card against the blocked string, fills in the
 * HTML-unescaped title and trimmed description, and has Glide load the image. It then attaches a
 * RecipeItemClickListener given this adapter and the row position.
 */
package app.recipe.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.MiscUtils.Companion.unescapeHtml
import app.util2.getConfigString
import com.bumptech.glide.Glide
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.R

class HomeRecipeAdapter(
    @JvmField val activity: HomeActivity,
    @JvmField val context: HomeActivity,
    @JvmField val list: ArrayList<RecipeSummary>
) :
    RecyclerView.Adapter<HomeRecipeAdapter.HomeRecipeViewHolder>() {

    val prefs = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE)
    @JvmField val language = prefs.getString("lang", "")
    /**
     * This is read only at construction, so a change to blockedListRecipe takes effect only in a
     * newly built adapter.
     */
    private val blockedRecipes = prefs.getString("blockedListRecipe", "")
    @JvmField val serverUrl = getConfigString(
        "content_server_new",
        "https://content.example/"
    )

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: HomeRecipeViewHolder, position: Int) {

        //check if should hide recipe
        val isHidden = blockedRecipes!!.contains(
            "," + list[position].recipeId + ",",
            false
        )

        // Ids are matched with a comma on both sides and case-sensitively: with ",12,45," stored,
        // recipe 45 searches for ",45," and is hidden, while recipe 4 searches for ",4," and stays
        // visible.
        if (isHidden) {
            holder.container.visibility = LinearLayout.GONE
        } else {
            // Holders are reused, so a card hidden for a blocked recipe must be set back to
            // VISIBLE when it is rebound to another recipe.
            holder.container.visibility = LinearLayout.VISIBLE
        }

        // The title comes from the answer's lang field.
        var title = "${list[position].title}"
        title = unescapeHtml(title)

        var description = "${list[position].description}"
        description = description.trim()
        description = unescapeHtml(description)

        holder.title.text = title
        holder.description.text = description

        Glide.with(activity).load(list[position].imageUrl).centerCrop()
            .into(holder.image)

        holder.container.setOnClickListener(RecipeItemClickListener(this, position))
    }

    //onCreateViewHolder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeRecipeViewHolder {

        val recipeCardLayout = R.layout.home_card_recipe

        val view = LayoutInflater.from(parent.context).inflate(
            recipeCardLayout,
            parent, false
        )

        return HomeRecipeViewHolder(view!!)

    }

    class HomeRecipeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var container: LinearLayout = itemView.findViewById(R.id.container)
        var image: ImageView = itemView.findViewById(R.id.home_image)
        var title: TextView = itemView.findViewById(R.id.home_title)
        var description: TextView = itemView.findViewById(R.id.description)

    }

}

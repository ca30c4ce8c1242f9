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
import app.util.MiscUtils
import app.util2.getConfigString
import com.bumptech.glide.Glide
import com.dalnetra.library.R

/**
 * Shows recipe cards in a RecyclerView. Each card shows the unescaped name, a time line, the
 * description, the category and an image loaded with Glide. A tap opens the recipe details.
 * Preferences are read once when the adapter is built, so a blocked list or language changed later
 * applies only to a newly created adapter.
 */
class VideoRecipesAdapter(
    @JvmField val activity: Activity,
    private val context: Context,
    @JvmField val recipeItems: ArrayList<RecipeItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The blocked list is a comma-separated string of recipe ids, read from the
     * "blockedListRecipe" preference, with "" when the key is unset.
     */
    @JvmField val language: String?
    val blockedList: String?
    @JvmField val serverUrl: String?

    init {
        val sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        language = sharedPreferences.getString("lang", "")
        blockedList = sharedPreferences.getString("blockedListRecipe", "")
        // serverUrl comes from remote config, with a built-in default when the key has no value.
        serverUrl = getConfigString("content_server_new", "https://recipes.example/")
    }

    /**
     * Looks up the card views once per inflated row, so later binds reuse the found views.
     */
    class RecipeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(R.id.cardView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val titleView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val descriptionView: TextView = itemView.findViewById(R.id.descriptionTextView)
        val authorView: TextView = itemView.findViewById(R.id.authorTextView)
    }

    override fun getItemCount(): Int {
        return recipeItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recipeHolder = holder as RecipeViewHolder
        // Each id must be wrapped in commas to match. For example, ",12,34," blocks id 34 because
        // it contains ",34,", but it does not block id 3, since ",3," is absent.
        val isBlockedRecipe = blockedList!!.contains(",${recipeItems[position].recipeId},")
        if (isBlockedRecipe) {
            // Both branches set visibility because rows are recycled. A reused card hidden for a
            // blocked recipe would otherwise stay hidden for the next item.
            recipeHolder.cardView.visibility = View.GONE
        } else {
            recipeHolder.cardView.visibility = View.VISIBLE
        }
        // The recipe name (the answer's qsource) is shown in the title view after HTML
        // unescaping.
        val nameText = MiscUtils.unescapeHtml(recipeItems[position].name.toString())
        recipeHolder.titleView.text = nameText
        // The time and the minutes string are joined with one space, so a time of 30 shows "30"
        // followed by that string. A null time shows as "null".
        val timeText = listOf(recipeItems[position].time, context.getString(R.string.minutes))
            .joinToString(" ")
        recipeHolder.subtitleView.text = timeText
        // The description is trimmed. A null description leaves the text view empty.
        recipeHolder.descriptionView.text = recipeItems[position].description?.trim()?.toString()
        recipeHolder.authorView.text = recipeItems[position].category
        Glide.with(activity)
            .load(recipeItems[position].imageUrl)
            .centerCrop()
            .into(recipeHolder.imageView)
        // The listener gets this adapter and the bound position, and the tap opens that recipe's
        // details.
        recipeHolder.cardView.setOnClickListener(DetailOpenListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recipe_item, parent, false)
        return RecipeViewHolder(view)
    }
}

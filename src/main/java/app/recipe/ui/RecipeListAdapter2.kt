package app.recipe.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.util.MiscUtils
import app.util2.getConfigString
import com.bumptech.glide.Glide
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.DetailVideoActivity
import com.dalnetra.library.R

class RecipeListAdapter2(
    private val activity: Activity,
    private val context: Context,
    private val recipeItems: ArrayList<RecipeItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val language: String?
    val blockedList: String?
    private val serverUrl: String?

    init {
        // Preferences are read once here, so later changes to language or the blocked list need a
        // new adapter.
        val sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        language = sharedPreferences.getString("lang", "")
        blockedList = sharedPreferences.getString("blockedListRecipe", "")
        serverUrl = getConfigString("content_server_new", "https://recipes.example/")
    }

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
        val contactviewHolder = holder as RecipeViewHolder
        // The blocked list is comma-delimited with commas at both ends, e.g. ",12,40," matches
        // recipe 40 but not 4.
        val isBlockedRecipe = blockedList!!.contains(",${recipeItems[position].recipeId},")
        // Both visibilities are set because holders are reused; a recycled hidden card would
        // otherwise stay hidden.
        if (isBlockedRecipe) {
            contactviewHolder.cardView.visibility = View.GONE
        } else {
            contactviewHolder.cardView.visibility = View.VISIBLE
        }
        // The likes count is shown in the title view after HTML unescaping.
        val ratingText = MiscUtils.unescapeHtml(recipeItems[position].likes.toString())
        contactviewHolder.titleView.text = ratingText
        // Gives e.g. "25 minutes": the time and the localized word joined by one space.
        val secondsText = listOf(recipeItems[position].time, context.getString(R.string.minutes))
            .joinToString(" ")
        contactviewHolder.subtitleView.text = secondsText
        contactviewHolder.descriptionView.text = recipeItems[position].description?.trim()?.toString()
        contactviewHolder.authorView.text = recipeItems[position].category
        Glide.with(activity)
            .load(recipeItems[position].imageUrl)
            .centerCrop()
            .into(contactviewHolder.imageView)
        contactviewHolder.cardView.setOnClickListener {
            // English and Hindi always open the detail screen, whatever the site id.
            if (language in listOf("en", "hi")) {
                val intent2 = Intent(context, DetailActivity::class.java)
                intent2.putExtra(DETAIL_CALL_IDENTIFIER, DETAILCALL_EXTRA)
                intent2.putExtra(RECIPE_ID, recipeItems[position].recipeId)
                intent2.putExtra(VIDEO_ID, recipeItems[position].videoId)
                intent2.putExtra(SITE_ID, recipeItems[position].siteId)
                activity.startActivity(intent2)
            } else {
                // When the first item's showvideo is "yes", the clicked item's siteId is rewritten
                // to 11 and stays so in the list, forcing the video branch.
                if (recipeItems[0].showvideo == "yes") {
                    recipeItems[position].siteId = 11L
                }
                // Site ids 11 and 23 open the in-app video screen, 12 and 13 pass mediaId to
                // YouTube, and any other id opens the detail screen.
                if (recipeItems[position].siteId == 11L || recipeItems[position].siteId == 23L) {
                    val intent =
                        Intent(context, DetailVideoActivity::class.java)
                    intent.putExtra(REVIEW_MODE, REVIEW_MODE_VALUE)
                    intent.putExtra(DETAIL_CALL_IDENTIFIER, DETAILCALL_VIDEO)
                    intent.putExtra(RECIPE_ID, recipeItems[position].recipeId)
                    intent.putExtra(VIDEO_ID, recipeItems[position].videoId)
                    intent.putExtra(SITE_ID, recipeItems[position].siteId)
                    intent.putExtra(POSITION, position)
                    activity.startActivity(intent)
                } else if (recipeItems[position].siteId == 13L || recipeItems[position].siteId == 12L) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.launchingyoutube),
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.launchYoutube(recipeItems[position].mediaId)
                } else {
                    val intent2 =
                        Intent(context, DetailActivity::class.java)
                    intent2.putExtra(DETAIL_CALL_IDENTIFIER, DETAILCALL_EXTRA)
                    intent2.putExtra(RECIPE_ID, recipeItems[position].recipeId)
                    intent2.putExtra(VIDEO_ID, recipeItems[position].videoId)
                    intent2.putExtra(SITE_ID, recipeItems[position].siteId)
                    intent2.putExtra(POSITION, position)
                    intent2.putExtra(SHOWVIDEO, recipeItems[position].showvideo)
                    activity.startActivity(intent2)
                }
            }
        }
    }

    /**
     * Only RecipeViewHolder is ever created, which the cast in onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recipe_item, parent, false)
        return RecipeViewHolder(view)
    }
}

/*
 * Builds search results for SearchActivity from one list of RecipeItem entries. An entry whose
 * recipeId starts with "top" stands for the row of videos, and every other entry is a recipe card.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder back to that type, so all three must agree on VIEW_TYPE_REC
 * and VIEW_TYPE_VID. Recipe rows follow the blocked list from preferences. The video row hosts a
 * horizontal list fed by videoslist, which adds nothing to the item count.
 */
package app.recipe.ui

import android.app.Activity
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.MiscUtils.Companion.unescapeHtml
import app.util2.getConfigString
import com.bumptech.glide.Glide
import com.dalnetra.library.R
import com.dalnetra.library.SearchActivity

class SearchResultsAdapter(
    @JvmField val activity: SearchActivity,
    private val context: SearchActivity,
    private val search: String,
    private val videoslist: ArrayList<VideoItem>,
    @JvmField val recipeslist: ArrayList<RecipeItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val prefs = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE)
    @JvmField val language = prefs.getString("lang", "")
    /**
     * These are comma-delimited ids read once at construction; a recipe is hidden when ","+id+","
     * occurs in the string, so id 7 does not match inside ",17,".
     */
    private val blockedRecipes = prefs.getString("blockedListRecipe", "")
    @JvmField val serverUrl = getConfigString(
        "content_server_new",
        "https://content.example/"
    )

    /**
     * Only recipeslist is counted, so the video row appears only when a "top" entry is in it;
     * videoslist alone adds no row.
     */
    override fun getItemCount(): Int {
        return recipeslist.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (recipeslist[position].recipeId.startsWith("top")) {
            VIEW_TYPE_VID
        } else {
            VIEW_TYPE_REC
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            VIEW_TYPE_REC -> {
                // The cast holds because RecyclerView built this holder in onCreateViewHolder for
                // the same view type that getItemViewType returns.
                val recipeHolder = holder as SearchRecipeViewHolder

                //check if should hide recipe
                val isHidden = blockedRecipes!!.contains(
                    "," + recipeslist[position].recipeId + ",",
                    false
                )

                if (isHidden) {
                    recipeHolder.card.setVisibility(CardView.GONE)
                } else {
                    // Recycled holders keep the visibility set for an earlier recipe, so a card
                    // that was hidden for a blocked recipe has to be set back to VISIBLE here.
                    recipeHolder.card.setVisibility(CardView.VISIBLE)
                }

                // The title is the recipe name (the answer's qsource).
                var title: String? =
                    unescapeHtml("${recipeslist[position].name}")

                recipeHolder.title.setText(title)

                val time = recipeslist[position].time

                // A time of "25" shows as "25 " followed by the minutes string.
                recipeHolder.time.setText(time + " " + context.getString(R.string.minutes))

                var description: String? =
                    recipeslist[position].description
                // The ?. keeps a null description null, so setText receives null.
                description = description?.trim()
                recipeHolder.subtitle.setText(description)

                val category: String? = recipeslist[position].category

                // The holder field named description is bound to R.id.category and receives the
                // category.
                recipeHolder.description.setText(category)

                Glide.with(activity).load(recipeslist[position].imageUrl)
                    .centerCrop()
                    .into(recipeHolder.image)

                // Each bind attaches a new listener that holds the holder, this adapter and the
                // position at bind time.
                recipeHolder.card.setOnClickListener(SearchItemClickListener(recipeHolder, this, position))
            }

            VIEW_TYPE_VID -> {
                val videosHolder = holder as SearchVideosViewHolder

                //if no videos for query, hide videos list
                if (videoslist.size == 0) {
                    // With no videos the whole video card collapses, although its "top" entry
                    // still occupies a position.
                    videosHolder.card.setVisibility(CardView.GONE)
                } else {
                    videosHolder.card.setVisibility(CardView.VISIBLE)
                }

                //if just videos results and no recipes
                if (recipeslist.size == 1) {
                    // A size of 1 means the "top" entry is the only entry and no recipes follow,
                    // so the hint is hidden.
                    videosHolder.hint.setVisibility(TextView.GONE)
                } else {
                    videosHolder.hint.setVisibility(TextView.VISIBLE)
                }

                //apply theme color
                val tv = TypedValue()
                context.getTheme().resolveAttribute(
                    androidx.appcompat.R.attr.colorAccent,
                    tv, true
                )
                // tv.data holds the resolved colorAccent value as an int, and that int is
                // concatenated into the font color attribute below.
                val color = tv.data

                // The markup renders the videos heading, a line break, and then the for-prefix in
                // small text tinted with that colour.
                val title =
                    Html.fromHtml(
                        context.getString(R.string.videos) + "<br><font color='" + color
                                + "'><small>" + context.getString(R.string.for_prefix) +
                                "</small></font>", Html.FROM_HTML_MODE_LEGACY
                    )
                videosHolder.title.setText(title)
                videosHolder.hint.setText(
                    Html.fromHtml(
                        "<u>" + context.getString(R.string.more_options_here) + "</u>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )

                // Each bind of this row makes a new horizontal layout manager and
                // VideoListAdapter, so rebinding rebuilds the inner list from videoslist.
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL

                videosHolder.videosList.setLayoutManager(layoutManager)
                videosHolder.videosList.setAdapter(
                    VideoListAdapter(
                        activity,
                        context,
                        1,
                        videoslist
                    )
                )

                // Tapping the subtitle rebinds every row of this adapter, which also rebuilds the
                // inner video list.
                videosHolder.subtitle.setOnClickListener(View.OnClickListener {
                    notifyDataSetChanged()
                })
            }
        }
    }

    //onCreateViewHolder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        var viewHolder: RecyclerView.ViewHolder? = null

        //get ready for different viewholders for recipes and videos
        if (viewType == VIEW_TYPE_REC) {
            val recipeCardLayout = R.layout.home_card_recipe_ai

            val v = LayoutInflater.from(parent.context).inflate(
                recipeCardLayout,
                parent, false
            )

            viewHolder = SearchRecipeViewHolder(v!!)
        } else {

            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_recent_videos, parent, false)

            viewHolder = SearchVideosViewHolder(v!!)
        }

        // The !! never throws here because both branches assign viewHolder.
        return viewHolder!!

    }

    class SearchRecipeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @JvmField var card: CardView = itemView.findViewById(R.id.card)
        var image: ImageView = itemView.findViewById(R.id.image)
        var title: TextView = itemView.findViewById(R.id.title)
        var time: TextView = itemView.findViewById(R.id.time)
        var subtitle: TextView = itemView.findViewById(R.id.subtitle)
        var description: TextView = itemView.findViewById(R.id.category)

    }

    /**
     * The views are looked up once in init; card is the R.id.videos view whose visibility
     * onBindViewHolder toggles.
     */
    class SearchVideosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val card: CardView

        @JvmField
        val videosList: RecyclerView
        @JvmField
        val title: TextView
        @JvmField
        val subtitle: TextView
        @JvmField
        val hint: TextView

        init {
            val container = itemView.findViewById<LinearLayout>(R.id.videos_container)

            videosList = itemView.findViewById(R.id.videosList)
            title = itemView.findViewById(R.id.videos_title)
            subtitle = itemView.findViewById(R.id.videos_subtitle)
            hint = itemView.findViewById(R.id.hint)

            card = itemView.findViewById(R.id.videos)
        }
    }

    companion object {
        private const val VIEW_TYPE_REC = 0
        private const val VIEW_TYPE_VID = 1
    }

}

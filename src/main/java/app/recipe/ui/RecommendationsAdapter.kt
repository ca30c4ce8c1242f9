/*
 * Feeds a RecyclerView with two row kinds from list: an item whose url starts with '-' becomes a
 * recommendations section row, every other item a video card. Video cards are hidden when their
 * url or channel appears, wrapped in '|', in the blocked lists read from preferences at
 * construction. The section row nests a horizontal VideoListAdapter over recommendlist and hides
 * itself when that list is empty. getItemViewType drives both onCreateViewHolder and
 * onBindViewHolder, so the holder casts rely on its 0/1 split.
 */
package app.recipe.ui

import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.MiscUtils
import com.bumptech.glide.Glide
import com.dalnetra.library.R

class RecommendationsAdapter(
    @JvmField val context: AppCompatActivity,
    private val activity: AppCompatActivity,
    @JvmField val list: ArrayList<VideoItem>,
    private val recommendlist: ArrayList<VideoItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once when the adapter is built, so later blocking shows only in a new adapter; an entry
     * matches only when enclosed by '|' on both sides.
     */
    private val blockedVideoIds: String? = context
        .getSharedPreferences("pref", AppCompatActivity.MODE_PRIVATE)
        .getString("blockedListVideo", "")

    private val blockedChannelIds: String? = context
        .getSharedPreferences("pref", AppCompatActivity.MODE_PRIVATE)
        .getString("blockedListChannel", "")

    override fun getItemCount(): Int = list.size

    /**
     * Chosen by the first character alone, e.g. a url of "-x" gives 1 and any other url gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        // view type 1 is the recommendations section row
        return if (list[position].url.startsWith("-")) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val videoHolder = holder as VideoViewHolder

                // Wrapping the url in '|' stops partial hits, e.g. a list containing |v12| matches
                // url v12 but not v1.
                val isBlocked = blockedVideoIds!!.contains("|" + list[position].url + "|")

                // Visibility is set on every branch because holders are recycled; a card hidden
                // for a blocked item would otherwise stay hidden for the next item bound to it.
                if (isBlocked) {
                    videoHolder.card.visibility = View.GONE
                } else {
                    val isChannelBlocked = blockedChannelIds!!.contains("|" + list[position].channel + "|")
                    if (isChannelBlocked) {
                        videoHolder.card.visibility = View.GONE
                    } else {
                        videoHolder.card.visibility = View.VISIBLE
                    }
                }

                val videoTitle = MiscUtils.unescapeHtml(list[position].title.toString())
                val channelName = MiscUtils.unescapeHtml(list[position].channel.toString())

                videoHolder.title.text = videoTitle
                videoHolder.channelName.text = channelName

                // Binding continues for hidden cards too, so a blocked item still loads its
                // thumbnail.
                Glide.with(context)
                    .load(list[position].imageUrl)
                    .centerCrop()
                    .into(videoHolder.thumbnail)

                // An empty value hides the channel card. Any other value shows it again (the holder
                // may be recycled) and is loaded into the channel thumbnail as an image source.
                if (list[position].channelImageUrl == "") {
                    videoHolder.channelCard.visibility = View.GONE
                } else {
                    videoHolder.channelCard.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(list[position].channelImageUrl)
                        .centerCrop()
                        .into(videoHolder.channelThumbnail)
                }

                // A new listener is attached on each bind, carrying this adapter and the bound
                // position.
                videoHolder.card.setOnClickListener(VideoPreviewClickListener(this, position))
            }
            1 -> {
                val sectionHolder = holder as SectionViewHolder
                val typedValue = TypedValue()
                // Resolves colorAccent from the theme; typedValue.data is the packed color int,
                // inserted into the font tag as its decimal value.
                activity.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
                val accentColor = typedValue.data
                // Only the card collapses when there are no recommendations; the rest of the
                // binding still runs.
                sectionHolder.card.visibility =
                    if (recommendlist.isEmpty()) View.GONE else View.VISIBLE

                val headerHtml = activity.getString(R.string.youtube_video_header) +
                        "<br><font color='$accentColor'><small>" +
                        activity.getString(R.string.youtube_video_text) + "</small></font>"
                // This fromHtml overload with FROM_HTML_MODE_LEGACY needs API 24 or later.
                sectionHolder.headerText.text = Html.fromHtml(headerHtml, Html.FROM_HTML_MODE_LEGACY)

                // A fresh horizontal layout manager and nested adapter are created on every bind
                // of this row.
                val layoutManager = LinearLayoutManager(activity).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                sectionHolder.recyclerView.layoutManager = layoutManager

                val adapter = VideoListAdapter(context, activity, 0, recommendlist)
                sectionHolder.recyclerView.adapter = adapter

                sectionHolder.footerText.setOnClickListener(ClickActionListener(this,1))
            }
            else -> return
        }
    }

    /**
     * Any type other than 0 inflates the section layout, matching the split in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.video_list_item, parent, false)
            VideoViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.recommendations_section, parent, false)
            SectionViewHolder(v)
        }
    }

    class SectionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val card: CardView = itemView.findViewById(R.id.videoSectionCardView)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.videoListRecyclerView)
        val headerText: TextView = itemView.findViewById(R.id.videoSectionHeaderText)
        val footerText: TextView = itemView.findViewById(R.id.videoSectionFooterText)
        val layout: LinearLayout = itemView.findViewById(R.id.videoSectionLayout)
    }

    /**
     * Each card view is looked up once at inflation, so binds only reassign content and
     * visibility.
     */
    class VideoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val card: CardView = itemView.findViewById(R.id.videoCardView)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val title: TextView = itemView.findViewById(R.id.videoTitle)
        val channelThumbnail: ImageView = itemView.findViewById(R.id.channel_thumbnail)
        val channelName: TextView = itemView.findViewById(R.id.channel_name)
        val channelCard: CardView = itemView.findViewById(R.id.channel_card)
    }
}

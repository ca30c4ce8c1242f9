/*
 * Binds a list of video items to card rows, loading thumbnails and channel icons with Glide. The
 * blocked video and channel lists are read from preferences once, when the adapter is built. Rows
 * whose URL or channel appears in either list are collapsed to GONE but keep their position. Each
 * row's click is handed to VideoPreviewAltClickListener together with this adapter and the row's
 * position.
 */
package app.recipe.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnetra.library.R
import app.util.MiscUtils

class VideoListAdapter(
    @JvmField val activity: AppCompatActivity,
    context: AppCompatActivity,
    private val blockedType: Int,
    @JvmField val dataList: ArrayList<VideoItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Snapshots taken in init, so entries blocked after the adapter is created only take effect
     * once a new adapter is built.
     */
    private val blockedVideoList: String?
    private val blockedChannelList: String?

    init {
        val prefs = activity.getSharedPreferences("pref", AppCompatActivity.MODE_PRIVATE)
        blockedVideoList = prefs.getString("blockedListVideo", "")
        blockedChannelList = prefs.getString("blockedListChannel", "")
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoViewHolder
        // Entries are pipe-delimited, so "|abc|" matches only that whole URL and not a longer one
        // containing it. An empty stored string hides nothing.
        if (blockedVideoList!!.contains("|${dataList[position].url}|")) {
            viewHolder.rootLayout.visibility = View.GONE
        } else {
            if (!blockedChannelList!!.contains("|${dataList[position].channel}|")) {
                viewHolder.rootLayout.visibility = View.VISIBLE
            } else {
                viewHolder.rootLayout.visibility = View.GONE
            }
        }

        val title = MiscUtils.unescapeHtml(dataList[position].title.toString())
        val channel = MiscUtils.unescapeHtml(dataList[position].channel.toString())

        viewHolder.titleText.text = title
        viewHolder.channelText.text = channel
        Glide.with(activity).load(dataList[position].imageUrl).centerCrop().into(viewHolder.thumbnail)

        // When blockedType is 1, the card view is hidden and no channel icon is requested.
        if (blockedType == 1) {
            viewHolder.cardView.visibility = View.GONE
        } else {
            Glide.with(activity).load(dataList[position].channelImageUrl).centerCrop().into(viewHolder.channelIcon)
        }

        // A new listener is attached on every bind, so a recycled row always carries the position
        // it was last bound to.
        viewHolder.rootLayout.setOnClickListener(VideoPreviewAltClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_video_item, parent, false)
        return VideoViewHolder(view)
    }

    /**
     * Looks up the row's views once per inflated card, so binding reuses them instead of searching
     * the layout again.
     */
    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout: RelativeLayout = view.findViewById(R.id.rootLayout)
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val channelIcon: ImageView = view.findViewById(R.id.channel_icon)
        val channelText: TextView = view.findViewById(R.id.channel_title)
        val titleText: TextView = view.findViewById(R.id.title)
        val cardView: CardView = view.findViewById(R.id.card_view)
    }
}

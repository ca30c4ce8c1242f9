/*
 * Shows one item at a time, full screen, from a list passed in the launching Intent: video
 * stories, user photos or user recipes, chosen by a feed-type extra. onCreate applies a light or
 * dark theme from shared preferences, then reads the feed type and the matching list. If that list
 * is empty it closes at once; otherwise it looks up its views, sets the button label and title
 * visibility, and attaches the tap-zone listeners. bindCurrentItem then fills the views from the
 * item at currentIndex. Both getItemCount and bindCurrentItem switch on feedType, so feedType and
 * its list must be set before either runs.
 */
package com.dalnetra.library

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dispatch2.StoryBackOrDeleteAccountClickListener
import app.premium.ui.ActionClickListener
import app.premium.ui.PreviewClickListener
import app.recipe.ui.RecipeDetail
import app.recipe.ui.RecipeDetailClickListener
import app.recipe.ui.UserPhoto
import app.recipe.ui.SearchOrPreviewClickListener
import app.recipe.ui.VideoItem
import app.recipe.ui.StoryVideoClickListener
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString
import app.util2.setLightMode
import app.util2.setDarkMode
import com.bumptech.glide.Glide

class StoryPreviewActivity : AppCompatActivity() {

    /**
     * KITCHEN_STORIES and VIDEO_FEED share the VideoItem list and the same binding branch; they
     * differ only by name.
     */
    enum class FeedType { KITCHEN_STORIES, VIDEO_FEED, USER_PHOTOS, USER_RECIPES }

    lateinit var feedType: FeedType
    /**
     * Only the list that matches feedType is filled in onCreate; the other two stay empty.
     */
    var storyItems: ArrayList<VideoItem> = ArrayList()
    var photoItems: ArrayList<UserPhoto> = ArrayList()
    var recipeItems: ArrayList<RecipeDetail> = ArrayList()
    /**
     * Must lie within 0 until getItemCount(), because bindCurrentItem indexes the active list with
     * it directly.
     */
    var currentIndex: Int = DEFAULT_INDEX

    /**
     * Assigned in onCreate only after the empty-list check, so on an empty feed these stay
     * uninitialized and reading them would throw.
     */
    lateinit var autherImageview: ImageView
    lateinit var authernameTextview: TextView
    lateinit var videoImageview: ImageView
    lateinit var viewleft: View
    lateinit var viewright: View
    lateinit var videotitleTextview: TextView
    lateinit var watchvideoButton: Button
    lateinit var closebuttonImageview: ImageView
    lateinit var contentServerUrl: String
    lateinit var language: String

    /**
     * Counts only the list for the current feed, e.g. USER_PHOTOS with three photos gives 3 even
     * if storyItems holds entries.
     */
    fun getItemCount(): Int = when (feedType) {
        FeedType.KITCHEN_STORIES, FeedType.VIDEO_FEED -> storyItems.size
        FeedType.USER_PHOTOS -> photoItems.size
        FeedType.USER_RECIPES -> recipeItems.size
    }

    /**
     * Loads the author avatar with a circular crop and the main image fitted inside its view, then
     * replaces the button listener with one built from the current item, so a tap always acts on
     * the item on screen.
     */
    fun bindCurrentItem() {
        when (feedType) {
            FeedType.KITCHEN_STORIES, FeedType.VIDEO_FEED -> {
                val item = storyItems[currentIndex]
                Glide.with(this).load(item.channelImageUrl).circleCrop().into(autherImageview)
                authernameTextview.text = item.channel
                Glide.with(this).load(item.imageUrl)
                    .centerInside().into(videoImageview)
                videotitleTextview.text = item.title
                watchvideoButton.setOnClickListener(StoryVideoClickListener(this, item))
            }
            FeedType.USER_PHOTOS -> {
                val item = photoItems[currentIndex]
                Glide.with(this).load(item.authorImageUrl).circleCrop().into(autherImageview)
                authernameTextview.text = item.authorName
                Glide.with(this).load(item.imageUrl)
                    .centerInside().into(videoImageview)
                watchvideoButton.setOnClickListener(SearchOrPreviewClickListener(this, item, 1))
            }
            FeedType.USER_RECIPES -> {
                val item = recipeItems[currentIndex]
                Glide.with(this).load(item.authorImageUrl).circleCrop().into(autherImageview)
                authernameTextview.text = item.authorName
                Glide.with(this).load(item.imageUrl)
                    .centerInside().into(videoImageview)
                videotitleTextview.text = item.title
                watchvideoButton.setOnClickListener(RecipeDetailClickListener(this, item, 1))
            }
        }
    }

    companion object {
        /**
         * Previews start at the first item of the list.
         */
        const val DEFAULT_INDEX: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prefs = getSharedPreferences("pref", MODE_PRIVATE)
        val selectedTheme = prefs.getInt("theme_selection", 0)
        language = prefs.getString("lang", "") ?: ""
        contentServerUrl = getConfigString(
            "content_server_new",
            "https://content.server.example/"
        )
        // Each branch records the resolved style id under "theme"; commit writes it synchronously
        // before setTheme runs.
        val editor = prefs.edit()
        // 1 and 2 pick a fixed theme; any other selection follows the system night mode
        val themeId = when (selectedTheme) {
            1 -> {
                setLightMode()
                editor.putInt("theme", R.style.AppTheme).commit()
                R.style.AppTheme
            }
            2 -> {
                setDarkMode()
                editor.putInt("theme", R.style.AppTheme_Dark).commit()
                R.style.Theme_Intro
            }
            else -> {
                // Masking uiMode keeps only the night bits, so the system dark setting decides the
                // theme here.
                val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    setDarkMode()
                    editor.putInt("theme", R.style.AppTheme_Dark).commit()
                    R.style.Theme_Intro
                } else {
                    setLightMode()
                    editor.putInt("theme", R.style.AppTheme).commit()
                    R.style.AppTheme
                }
            }
        }
        // Called before setContentView so the inflated layout picks up the chosen theme.
        setTheme(themeId)

        setContentView(R.layout.activity_story_preview)
        EdgeToEdgeHelper.setupEdgeToEdge(this)

        // A missing extra falls back to VIDEO_FEED, while a string that matches no constant makes
        // valueOf throw.
        feedType = FeedType.valueOf(intent.getStringExtra("feed_type") ?: FeedType.VIDEO_FEED.name)
        when (feedType) {
            FeedType.KITCHEN_STORIES, FeedType.VIDEO_FEED -> {
                // The as? cast gives null when the extra is absent or not an ArrayList, and the
                // fallback empty list then triggers finish below; element types are not checked at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                storyItems = intent.getSerializableExtra("items") as? ArrayList<VideoItem> ?: ArrayList()
            }
            FeedType.USER_PHOTOS -> {
                @Suppress("UNCHECKED_CAST")
                photoItems = intent.getSerializableExtra("items") as? ArrayList<UserPhoto> ?: ArrayList()
            }
            FeedType.USER_RECIPES -> {
                @Suppress("UNCHECKED_CAST")
                recipeItems = intent.getSerializableExtra("items") as? ArrayList<RecipeDetail> ?: ArrayList()
            }
        }

        // Returning here keeps bindCurrentItem from indexing an empty list and skips all view
        // setup.
        if (getItemCount() == 0) {
            finish()
            return
        }

        autherImageview = findViewById(R.id.authorImageView)
        authernameTextview = findViewById(R.id.authorNameView)
        videoImageview = findViewById(R.id.videoImageView)
        viewleft = findViewById(R.id.leftView)
        viewright = findViewById(R.id.rightView)
        videotitleTextview = findViewById(R.id.videoTitleView)
        watchvideoButton = findViewById(R.id.watchVideoButton)
        closebuttonImageview = findViewById(R.id.closeButtonImage)

        // Photos have no title bound in bindCurrentItem, so the title view is removed from layout
        // for that feed only.
        when (feedType) {
            FeedType.KITCHEN_STORIES, FeedType.VIDEO_FEED -> {
                watchvideoButton.text = getString(R.string.watch_video)
                videotitleTextview.visibility = android.view.View.VISIBLE
            }
            FeedType.USER_PHOTOS -> {
                watchvideoButton.text = getString(R.string.view)
                videotitleTextview.visibility = android.view.View.GONE
            }
            FeedType.USER_RECIPES -> {
                watchvideoButton.text = getString(R.string.view)
                videotitleTextview.visibility = android.view.View.VISIBLE
            }
        }

        closebuttonImageview.setOnClickListener(ActionClickListener(this, 4))
        viewleft.setOnClickListener(StoryBackOrDeleteAccountClickListener(this, 3))
        viewright.setOnClickListener(PreviewClickListener(this, 2))

        // Runs last because it needs both the loaded list and the views found above.
        bindCurrentItem()
    }
}

/*
 * Shows one video and what belongs to it. The extras are read once in onCreate into the fields,
 * which the click listeners get through the activity. The player view is tied to the activity's
 * lifecycle and cues the video when it is ready. The bookmark state is read from the local table,
 * and its counter is handed to the toggle listener. The recipes of the video are fetched off the
 * main thread and given, as a pending result, to loadVideoRecipes on the main thread.
 */
package com.dalnetra.library

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.ClickActionListener
import app.recipe.ui.FavoriteClickListener
import app.recipe.ui.FavoriteOrNutrifactsClickListener
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.RecipeItem
import app.recipe.ui.loadVideoRecipes
import app.util.MiscUtils
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString
import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

/**
 * One video (from the stories, the video lists, the bookmarks and search), shown from its extras
 * storyurl, storyimgurl, auther, autherimg and storytitle: the video in YouTube's player, share,
 * bookmark (table kitchenstories), report, and the recipes made in the video.
 */
class VideoPreviewActivity : AppCompatActivity() {

    lateinit var db: RecipeDatabase
    lateinit var toolbar: Toolbar
    lateinit var progressBar: LinearProgressIndicator
    lateinit var parentLayout: View
    lateinit var favoriteIcon: ImageView
    lateinit var recipesrecycler: RecyclerView
    val recipeList = ArrayList<RecipeItem>()
    /** The video as passed (a YouTube id or link); the player cues it and bookmarks are kept under it. */
    lateinit var storyurl: String
    /** The link that is shared; sharing turns a bare id into a full YouTube link. */
    lateinit var videoUrl: String
    /**
     * Kept as passed, so an absent extra stays null here.
     */
    var argStoryimgurl: String? = null
    var argAuther: String? = null
    var argAutherimg: String? = null
    var argStorytitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pref = applyThemeSelection()
        setContentView(R.layout.activity_video_preview)
        EdgeToEdgeHelper.setupEdgeToEdge(this)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        parentLayout = findViewById(android.R.id.content)
        progressBar = findViewById(R.id.progressBar)
        favoriteIcon = findViewById(R.id.favoriteIcon)
        recipesrecycler = findViewById(R.id.recipesRecycler)
        recipesrecycler.layoutManager = LinearLayoutManager(this)
        db = RecipeDatabase(this)

        storyurl = intent.getStringExtra("storyurl").toString()
        videoUrl = storyurl
        argStoryimgurl = intent.getStringExtra("storyimgurl")
        argAuther = intent.getStringExtra("auther")
        argAutherimg = intent.getStringExtra("autherimg")
        argStorytitle = intent.getStringExtra("storytitle")

        findViewById<TextView>(R.id.videoTitle).text = MiscUtils.unescapeHtml(argStorytitle.toString())
        findViewById<TextView>(R.id.autherName).text = MiscUtils.unescapeHtml(argAuther.toString())
        val player = findViewById<YouTubePlayerView>(R.id.youtubePlayerView)
        // Lets the player view follow the activity's lifecycle events instead of being driven by
        // hand.
        lifecycle.addObserver(player)
        player.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            // cueVideo loads the video at 0 seconds without starting playback, so nothing plays
            // until the user taps.
            override fun onReady(youTubePlayer: YouTubePlayer) = youTubePlayer.cueVideo(storyurl, 0f)
        })
        Glide.with(this).load(argAutherimg).circleCrop().into(findViewById(R.id.autherImage))
        findViewById<View>(R.id.shareImage).setOnClickListener(ClickActionListener(this, 2))
        findViewById<View>(R.id.reportImage).setOnClickListener(FavoriteClickListener(this, 1))

        // The bookmark flag is shared with the listener, which flips it on every toggle.
        val isAdded = Ref.IntRef()
        // The bound argument keeps the video id or link out of the SQL text. The row count is the
        // bookmark state: 0 rows shows the empty icon, and 1 or more shows the filled one.
        val rows = db.readableDatabase.rawQuery("SELECT id FROM kitchenstories WHERE storyurl = ?", arrayOf(storyurl))
        isAdded.element = rows.count
        // Closed at once, because only the count is needed and the cursor would otherwise stay
        // open.
        rows.close()
        favoriteIcon.setImageResource(if (isAdded.element > 0) R.drawable.favorite else R.drawable.favorite2)
        favoriteIcon.setOnClickListener(FavoriteOrNutrifactsClickListener(1, isAdded, this))

        // The storyurl is URL-encoded because a full link carries its own ? and &, which would
        // break the query. For example, storyurl abc with lang en ends in
        // videorecipes.php?storyurl=abc&lang=en. A missing lang pref leaves lang= empty.
        val url = getConfigString("content_server_new", "https://content.example/") + getString(R.string.App_Library_Path) +
                "/commoncodes/videorecipes.php?storyurl=" + URLEncoder.encode(storyurl, "UTF-8") + "&lang=" + pref.getString("lang", "")
        // The request starts on the IO dispatcher at once. The coroutine on the main thread gets
        // its Deferred, so the UI work is not blocked while the request runs.
        val request = lifecycleScope.async(Dispatchers.IO, block = VideosUrlFetch(toUrl(url)))
        lifecycleScope.launch(Dispatchers.Main) { loadVideoRecipes(request, this@VideoPreviewActivity) }
    }

    /**
     * The toolbar's up arrow closes this screen. The item is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

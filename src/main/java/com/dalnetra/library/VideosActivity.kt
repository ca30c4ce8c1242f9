package com.dalnetra.library

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.RecommendationsAdapter
import app.recipe.ui.VideoItem
import app.recipe.ui.loadRecommendsFromServer
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL

/**
 * The video feed (bottom navigation "bookmarks"): pages of videos, with the recommended videos in
 * the section row that the feed marks with the url "-". A cached copy is shown at once and the
 * server is asked again, as in GridActivity.
 */
class VideosActivity : AppCompatActivity() {

    lateinit var database: RecipeDatabase
    lateinit var toolbar: Toolbar
    lateinit var progressBar: LinearProgressIndicator
    lateinit var recyclervideos: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: RecommendationsAdapter
    lateinit var videosUrl: String
    val videoList = ArrayList<VideoItem>()
    val moreVideoList = ArrayList<VideoItem>()
    /** Set while a further page is pending, so one scroll gesture asks for one page only. */
    var isLoading = false
    var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pref = applyThemeSelection()
        setContentView(R.layout.activity_videos)
        EdgeToEdgeHelper.setupEdgeToEdge(this)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = getString(R.string.videos)
        progressBar = findViewById(R.id.progressBar)
        recyclervideos = findViewById(R.id.videoRecyclerView)
        layoutManager = LinearLayoutManager(this)
        recyclervideos.layoutManager = layoutManager
        database = RecipeDatabase(this)

        val contentServer = getConfigString("content_server_new", "https://content.example/")
        val language = pref.getString("lang", "")
        videosUrl = contentServer + "hbrecipesvideos/videos.php?lang=" + language
        val recommendsUrl = contentServer + "hbrecipesvideos/recommends.php?lang=" + language

        // Cached copies are shown at once; the loaders then only refresh the stored text.
        if (database.count(recommendsUrl) > 0) {
            parseVideos(1, database.load(recommendsUrl))
        }
        if (database.count(videosUrl) > 0) {
            progressBar.visibility = View.GONE
            parseVideos(0, database.load(videosUrl))
            adapter = RecommendationsAdapter(this, this, videoList, moreVideoList)
            recyclervideos.adapter = adapter
        } else {
            progressBar.visibility = View.VISIBLE
        }
        fetchPage(0, videosUrl)
        val recommends = lifecycleScope.async(Dispatchers.IO, block = VideosUrlFetch(toUrl(recommendsUrl)))
        lifecycleScope.launch(Dispatchers.Main) {
            loadRecommendsFromServer(recommends, this@VideosActivity, recommendsUrl)
        }

        recyclervideos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The next page is asked for when the last visible row is within 4 of the end.
                if (!isLoading && layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + 4) {
                    currentPage++
                    val urlarg = "$videosUrl&page=$currentPage"
                    isLoading = true
                    if (database.count(urlarg) > 0) {
                        parseVideos(0, database.load(urlarg))
                        adapter.notifyDataSetChanged()
                        isLoading = false
                    } else {
                        progressBar.visibility = View.VISIBLE
                    }
                    fetchPage(currentPage, urlarg)
                }
            }
        })
    }

    /** Page 0 installs the adapter, later pages append to the same lists. */
    fun fetchPage(page: Int, urlarg: String) {
        val fetch = lifecycleScope.async(Dispatchers.IO, block = VideosUrlFetch(toUrl(urlarg)))
        lifecycleScope.launch(Dispatchers.Main, block = VideosLoadCoroutine(fetch, this, urlarg, page))
    }

    /**
     * Type 0 appends the feed's videos to videoList, type 1 the recommended ones to moreVideoList;
     * recommendations that come after the feed is shown redraw its section row.
     */
    fun parseVideos(type: Int, json: String) {
        parseVideoItems(json, if (type == 0) videoList else moreVideoList)
        if (type == 1 && ::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

/** A malformed URL gives null, which the fetchers answer with null. */
internal fun toUrl(url: String): URL? = try {
    URL(url)
} catch (e: MalformedURLException) {
    null
}

/**
 * Appends the videos of a {"data":[{storyurl,storyimgurl,storytitle,storydesc,auther,autherimg},…,{}]}
 * answer to list. As in every list of the app the last element is a filler and is not read; a
 * missing key or a value that is no string ends the parse, keeping the videos read before it.
 */
internal fun parseVideoItems(json: String, list: ArrayList<VideoItem>) {
    try {
        val data = JSONObject(json)["data"] as JSONArray
        var i = 0
        while (i < data.length() - 1) {
            val obj = data[i] as JSONObject
            list.add(
                VideoItem(
                    obj["storyurl"] as String,
                    obj["storyimgurl"] as String,
                    obj["storytitle"] as String,
                    obj["storydesc"] as String,
                    obj["auther"] as String,
                    obj["autherimg"] as String
                )
            )
            i++
        }
    } catch (_: Exception) {
    }
}

/**
 * Applies and stores the theme of the setting theme_selection (0 follows the device night mode, 1 forces light
 * and 2 forces dark), as every screen does before its layout; gives the "pref" preferences.
 */
internal fun AppCompatActivity.applyThemeSelection(): SharedPreferences {
    val pref = getSharedPreferences("pref", AppCompatActivity.MODE_PRIVATE)
    val dark = when (pref.getInt("theme_selection", 0)) {
        0 -> resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        2 -> true
        else -> false
    }
    val theme = if (dark) R.style.AppTheme_Dark else R.style.AppTheme
    pref.edit().putInt("theme", theme).commit()
    setTheme(theme)
    return pref
}

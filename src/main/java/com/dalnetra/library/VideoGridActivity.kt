package com.dalnetra.library

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.RecommendationsAdapter
import app.recipe.ui.VideoItem
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * "More videos": every video, a page at a time, in a grid. Started from the footer of the
 * recommendations section. A cached page is shown at once and fetched again.
 */
class VideoGridActivity : AppCompatActivity() {

    lateinit var database: RecipeDatabase
    lateinit var toolbar: Toolbar
    lateinit var progressBar: LinearProgressIndicator
    lateinit var recyclervideos: RecyclerView
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var adapter: RecommendationsAdapter
    lateinit var videosUrl: String
    val videoList = ArrayList<VideoItem>()
    /** The grid has no recommendations section, so this list stays empty. */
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
        toolbar.title = getString(R.string.youtube_video_header)
        progressBar = findViewById(R.id.progressBar)
        recyclervideos = findViewById(R.id.videoRecyclerView)
        gridLayoutManager = GridLayoutManager(this, resources.getInteger(R.integer.card_column_count))
        recyclervideos.layoutManager = gridLayoutManager
        database = RecipeDatabase(this)

        videosUrl = getConfigString("content_server_new", "https://content.example/") +
                "hbrecipesvideos/videogrid.php?lang=" + pref.getString("lang", "")
        if (database.count(videosUrl) > 0) {
            progressBar.visibility = View.GONE
            parseVideos(database.load(videosUrl))
            adapter = RecommendationsAdapter(this, this, videoList, moreVideoList)
            recyclervideos.adapter = adapter
        } else {
            progressBar.visibility = View.VISIBLE
        }
        fetchPage(0, videosUrl)

        recyclervideos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The next page is asked for when the last visible cell is within 4 of the end.
                if (!isLoading && gridLayoutManager.itemCount <= gridLayoutManager.findLastVisibleItemPosition() + 4) {
                    currentPage++
                    val urlarg = "$videosUrl&page=$currentPage"
                    isLoading = true
                    if (database.count(urlarg) > 0) {
                        parseVideos(database.load(urlarg))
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

    /** Page 0 installs the adapter, later pages append to the same list. */
    fun fetchPage(page: Int, urlarg: String) {
        val fetch = lifecycleScope.async(Dispatchers.IO, block = VideoGridUrlFetch(toUrl(urlarg)))
        lifecycleScope.launch(Dispatchers.Main, block = VideoGridLoadCoroutine(fetch, this, urlarg, page))
    }

    fun parseVideos(json: String) {
        parseVideoItems(json, videoList)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

package com.dalnetra.library

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.LoadVideosTask
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.RecipeItem
import app.recipe.ui.SearchCloseListener
import app.recipe.ui.SearchResultAdapter
import app.recipe.ui.SearchResultsAdapter
import app.recipe.ui.VideoItem
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString
import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Search (Home's search button): the recent searches until a query is submitted, then the recipes
 * found, a page at a time, with a row of the videos found as the row the server marks "top".
 * Cached answers are shown at once and fetched again, as in GridActivity.
 */
class SearchActivity : AppCompatActivity() {

    lateinit var database: RecipeDatabase
    lateinit var toolbar: Toolbar
    private lateinit var searchView: SearchView
    lateinit var progressBar: LinearProgressIndicator
    lateinit var recentList: RecyclerView
    lateinit var recyclerSearch: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: SearchResultsAdapter
    lateinit var contentServer: String
    lateinit var urlString: String
    var language: String? = ""
    var region: String? = ""
    val recipes = ArrayList<RecipeItem>()
    val videos = ArrayList<VideoItem>()
    /** Set while a further page is pending, so one scroll gesture asks for one page only. */
    var isLoading = false
    var currentPage = UNSET

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pref = applyThemeSelection()
        setContentView(R.layout.activity_search)
        EdgeToEdgeHelper.setupEdgeToEdge(this)
        language = pref.getString("lang", "")
        region = pref.getString("region", "")
        contentServer = getConfigString("content_server_new", "https://content.example/")

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        progressBar = findViewById(R.id.progressBar)
        database = RecipeDatabase(this)

        // The profile photo from Home; none (or the server's default image) shows the placeholder.
        val profile = intent.getStringExtra("profile") ?: ""
        val profileImage = findViewById<ImageView>(R.id.profileImage)
        if (profile != "" && profile != contentServer + "images/default.jpg") {
            Glide.with(this).load(profile).circleCrop().into(profileImage)
        } else {
            Glide.with(this).load(R.drawable.default_photo).circleCrop().into(profileImage)
        }

        searchView = findViewById(R.id.searchView)
        searchView.isIconified = false
        searchView.setOnCloseListener(SearchCloseListener(this))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                submitSearch(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean = false
        })

        recentList = findViewById(R.id.recentList)
        recentList.layoutManager = LinearLayoutManager(this)
        recentList.adapter = SearchResultAdapter(this, this, database.getSearches())

        recyclerSearch = findViewById(R.id.searchList)
        layoutManager = LinearLayoutManager(this)
        recyclerSearch.layoutManager = layoutManager
        recyclerSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The next page is asked for when the last visible row is within 4 of the end.
                if (!isLoading && layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + 4) {
                    currentPage++
                    val urlarg = "$urlString&page=$currentPage"
                    isLoading = true
                    if (database.count(urlarg) > 0) {
                        parseSearchJson(database.load(urlarg))
                        adapter.notifyDataSetChanged()
                        isLoading = false
                    } else {
                        progressBar.visibility = View.VISIBLE
                    }
                    fetchPage(1, urlarg)
                }
            }
        })
    }

    fun getSearchView(): SearchView = searchView

    /**
     * Remembers the query among the recent searches and shows its results in place of them: the
     * recipes (search.php) and the videos (searchvideos.php) of the query.
     */
    fun submitSearch(query: String) {
        searchView.clearFocus()
        database.addSearch(query)
        recentList.visibility = View.GONE
        // Shown again when the first page is in, so no further page is asked for before it.
        recyclerSearch.visibility = View.GONE
        recipes.clear()
        videos.clear()
        currentPage = UNSET
        isLoading = false
        adapter = SearchResultsAdapter(this, this, query, videos, recipes)
        recyclerSearch.adapter = adapter

        val q = URLEncoder.encode(query, "UTF-8")
        urlString = contentServer + getString(R.string.App_Library_Path) + "/commoncodes/search.php?q=" + q +
                "&lang=" + language + "&region=" + region
        val videosUrl = contentServer + "hbrecipesvideos/searchvideos.php?q=" + q + "&lang=" + language
        if (database.count(videosUrl) > 0) {
            parseVideoJson(database.load(videosUrl))
        }
        if (database.count(urlString) > 0) {
            progressBar.visibility = View.GONE
            parseSearchJson(database.load(urlString))
            recyclerSearch.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        } else {
            progressBar.visibility = View.VISIBLE
        }
        fetchPage(0, urlString)
        val videoJson = lifecycleScope.async(Dispatchers.IO) { fetchSearchText(toUrl(videosUrl)) }
        lifecycleScope.launch(Dispatchers.Main) { LoadVideosTask(this@SearchActivity, videosUrl, videoJson).run() }
    }

    /** callerType 0 is the first page of a search, 1 a further page. */
    fun fetchPage(callerType: Int, urlarg: String) {
        val fetch = lifecycleScope.async(Dispatchers.IO) { fetchSearchText(toUrl(urlarg)) }
        lifecycleScope.launch(Dispatchers.Main) { loadSearchRecipes(fetch, this@SearchActivity, urlarg, callerType) }
    }

    /**
     * Appends the recipes of a grid answer {"data":[{id,source,qsource,duration,calories,favcount},…,{}]}
     * to recipes; as in GridActivity.parseItems the last element is a filler and a bad entry ends
     * the parse.
     */
    fun parseSearchJson(json: String) {
        try {
            val data = JSONObject(json)["data"] as JSONArray
            var i = 0
            while (i < data.length() - 1) {
                val obj = data[i] as JSONObject
                recipes.add(
                    RecipeItem(
                        obj["id"] as String,
                        obj["source"] as String,
                        obj["qsource"] as String,
                        obj["duration"] as String,
                        obj["calories"] as String,
                        obj["favcount"] as String
                    )
                )
                i++
            }
        } catch (_: Exception) {
        }
    }

    /** Fills the videos row; the row is redrawn, as the videos may come after the recipes. */
    fun parseVideoJson(json: String) {
        parseVideoItems(json, videos)
        adapter.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** The page of a search before its first page is asked for. */
        const val UNSET = 0
    }
}

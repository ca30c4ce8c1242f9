package com.dalnetra.library

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.recipe.ui.GridAdapter
import app.recipe.ui.LayoutChoiceClickListener
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.RecipeItem

import app.util2.EdgeToEdgeHelper

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics

import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * Grid of recipes loaded from the URL passed in the intent. A cached copy from the local database
 * is shown at once, then the same page is fetched from the server again.
 */
class GridActivity : AppCompatActivity() {

    lateinit var db: RecipeDatabase
    lateinit var progressBar: LinearProgressIndicator
    lateinit var gridlist: RecyclerView
    lateinit var toolbar: Toolbar
    lateinit var sortbtn: ImageView
    private lateinit var parentLayout: View
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var adapter: GridAdapter
    var themeMode = 0
    lateinit var urlString: String
    lateinit var baseUrl: String
    lateinit var pageTitle: String
    lateinit var sortable: String
    lateinit var paging: String
    /**
     * Set while a further page is pending. The scroll listener checks it so that one scroll
     * gesture does not queue several page requests.
     */
    var loading = false
    val items = ArrayList<RecipeItem>()
    /**
     * Number of items from the end at which the next page is requested. Example: with 40 items and
     * the last visible position at 36, 40 <= 36 + 4, so the next page loads.
     */
    val visibleThreshold = 4
    var totalItemCount: Int = 0
    /**
     * Page 0 is fetched without a page parameter. Each further page adds 1 before its URL is
     * built.
     */
    var currentPage = 0
    @JvmField var sortOrder = 0


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        /*  Check Preferences and apply selected theme     */

        var pref = getSharedPreferences("pref", MODE_PRIVATE)
        var themeSelection = pref.getInt("theme_selection", 0)
        // The sort order is read before the URL is built, so a sortable grid requests items in the
        // saved order.
        sortOrder = pref.getInt("sortorder", 0)

        val editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit()

        // if system default, then check device mode and set light or dark mode appropriately
        when (themeSelection) {
            // A theme_selection of 0 follows the device night mode, 1 forces light and 2 forces
            // dark. The chosen style is stored under "theme" with commit(), which writes before
            // returning.
            0 -> {
                when (resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        themeMode = 1
                        editor.putInt("theme", R.style.AppTheme_Dark).commit()
                    }
                    Configuration.UI_MODE_NIGHT_NO -> {
                        themeMode = 0
                        editor.putInt("theme", R.style.AppTheme).commit()
                    }
                    // An undefined night mode falls back to the light theme.
                    Configuration.UI_MODE_NIGHT_UNDEFINED ->{
                        editor.putInt("theme", R.style.AppTheme).commit()
                        themeMode = 0
                    }
                }
            }
            1 -> {
                themeMode = 0
                editor.putInt("theme", R.style.AppTheme).commit()
            }
            2 -> {
                themeMode = 1
                editor.putInt("theme", R.style.AppTheme_Dark).commit()
            }
        }

        // setTheme must run before setContentView so the inflated views pick up the chosen theme.
        if (themeMode == 1) {
            setTheme(R.style.Theme_Dark)
        } else {
            setTheme(R.style.Theme)
        }

        setContentView(R.layout.activity_grid)
        EdgeToEdgeHelper.setupEdgeToEdge(this)
        setParentLayout(findViewById(android.R.id.content))

        // initialize toolbar and view widgets
        toolbar = findViewById(R.id.toolbar)
        sortbtn = findViewById(R.id.sort)
        setSupportActionBar(toolbar)
        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true)
        }

        // Check for notification permission
        if (Build.VERSION.SDK_INT >= 33) {
            val appPerm = arrayOf(POST_NOTIFICATIONS)
            val appPermList = ArrayList<String>()
            val hasPermission = ContextCompat.checkSelfPermission(
                this,
                appPerm[0]
            ) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                appPermList.add(appPerm[0])
            }
            if (!hasPermission) {
                ActivityCompat.requestPermissions(
                    this, appPermList.toTypedArray(),
                    1
                )
            }
        }

        db = RecipeDatabase(this)

        // retrieve information for this grid activity to display
        urlString = intent.getStringExtra("url").toString()
        pageTitle = intent.getStringExtra("pageTitle").toString()
        sortable = intent.getStringExtra("sortable").toString()
        // Most callers send no "paging" extra; null reads as "null", which leaves paging on.
        paging = (intent.getStringExtra("paging") as String?).toString()
        toolbar.title = pageTitle
        // baseUrl keeps the URL before the sort parameter is added.
        baseUrl = urlString

        // Add sort parameter to URL if the activity is sortable,
        // and hide the sort button if not
        if (sortable == "yes"){
            // Example: "...?cat=3" with sortOrder 2 becomes "...?cat=3&sort=2". The parameter is
            // joined with '&', so the passed URL is expected to carry a query string already.
            urlString = "$urlString&sort=$sortOrder"
        } else sortbtn.visibility = ImageView.GONE
        progressBar = findViewById(R.id.progressBar)
        gridlist = findViewById<RecyclerView>(R.id.gridView)

        // set up click listener for the sort button
        sortbtn.setOnClickListener(
            LayoutChoiceClickListener(
                this,
                editor
            )
        )

        // Initialize the grid view, grid layout manager and recycler view
        gridLayoutManager = GridLayoutManager(this, resources.getInteger(R.integer.grid_columns))
        gridlist.layoutManager = gridLayoutManager

        // check if data is in the local db
        if (db.count(urlString) > 0) {
            progressBar.visibility = View.GONE
            parseItems(db.load(urlString))
            setupAdapter()
        } else {
            progressBar.visibility = View.VISIBLE
        }


        // get latest data from site
        fetchPage(0, urlString)

        // set up scrolling listener for paging
        if (paging != "no") {
            // Paging stays on unless the intent says exactly "no".
            gridlist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = gridLayoutManager.itemCount
                    val lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition()
                    // Load more items if the end has not been reached
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)
                    ) {
                        // Example: the first scroll past the threshold requests the sorted URL
                        // with "&page=1" appended.
                        currentPage++
                        val urlarg = "$urlString&page=$currentPage"
                        loading = true
                        // Check to see if the url is in the cache - if so no progress bar
                        if (db.count(urlarg) > 0) {
                            progressBar.visibility = View.GONE
                            parseItems(db.load(urlarg))
                            adapter.notifyDataSetChanged()
                            loading = false
                        } else {
                            // Otherwise will need to fetch from server and display progress bar
                            progressBar.visibility = View.VISIBLE
                        }

                        // Go to server to get updated data
                        fetchPage(1, urlarg)
                    }
                }
            })
        }

        // log the screen to analytics, ignoring any failure
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "GridActivity")
            firebaseAnalytics.logEvent(
                "${getString(R.string.app_name)}_Grid_Activity",
                bundle
            )
        } catch (_: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // handle back button selection
        val id = item.itemId
        // Home is the toolbar's up arrow. Finishing returns to the previous screen.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Appends to items and never clears them, so pages build up in the order they are parsed.
     * Every field must be a JSON string: a number or a missing key throws, which ends parsing at
     * that entry. Entries added before the failure are kept.
     */
    fun parseItems(json: String) {

        /*  Function to parse JSON data     */

        var i = 0
        var id = ""
        var source = ""
        var qsource = ""
        var duration = ""
        var calories = ""
        var favcount = ""
        var jsonObj:JSONObject
        var jsonData: JSONArray? = null
        try {
            i= items.size
            jsonObj = JSONObject(json)
            jsonData = jsonObj["data"] as JSONArray
            i = 0
            while (i < jsonData.length() - 1) {
                jsonObj = jsonData[i] as JSONObject
                id = jsonObj["id"] as String
                source = jsonObj["source"] as String
                qsource = jsonObj["qsource"] as String
                duration = jsonObj["duration"] as String
                calories = jsonObj["calories"] as String
                favcount = jsonObj["favcount"] as String
                items.add(
                    RecipeItem(
                        id,
                        source,
                        qsource,
                        duration,
                        calories,
                        favcount
                    )
                )
                i++
            }
        } catch (_: Exception) {
        }

    }


    /**
     * A malformed URL becomes a null URL handed to the fetch coroutine, not an exception here. The
     * fetch runs on IO and its result is handled on Main. Both are tied to lifecycleScope and end
     * when the activity is destroyed.
     */
    fun fetchPage(callerType: Int, urlarg: String) {

        /*  Function to fetch a page of recipe data from the server asynchronously */

        val url: URL?
        url = try {
            URL(urlarg)
        } catch (e: MalformedURLException) {
            null
        }
        // Run URL retrieval asynchronously using coroutines
        val fetch = lifecycleScope.async(Dispatchers.IO) { fetchGridText(url) }
        lifecycleScope.launch(Dispatchers.Main) { loadGridFromServer(fetch, this@GridActivity, urlarg, callerType) }

    }

    /**
     * An empty list only shows a toast. The adapter is still set, over the same items list that
     * later pages append to.
     */
    fun setupAdapter() {

        /*  If no data retrieved, display error, otherwise set the data on the recycler view and display appropriately   */

        if (items.size == 0) {
            Toast.makeText(
                this,
                getString(R.string.loading_error),
                Toast.LENGTH_LONG
            ).show()
        }
        adapter = GridAdapter(this, this, items)
        gridlist.adapter = adapter
    }


    fun setParentLayout(parentLayout: View) {
        this.parentLayout = parentLayout
    }
}

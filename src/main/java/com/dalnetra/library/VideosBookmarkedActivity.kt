/*
 * Shows the locally bookmarked videos in a grid. onCreate picks a theme from the stored
 * "theme_selection" and the system night mode, commits the chosen style under "theme", then
 * inflates the layout and wires the toolbar, bottom navigation, video tab card and grid layout
 * manager. onResume then reads the kitchenstories table again on every return to the screen,
 * rebuilds the list, toggles the empty-state texts and attaches a new adapter. It relies on
 * onCreate having set db and the views before onResume runs, which the activity lifecycle ensures.
 */
package com.dalnetra.library

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import app.dispatch2.MenuAndUploadHandler
import listeners.VideoTabClickListener
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.RecommendationsAdapter
import app.recipe.ui.VideoItem
import app.util2.EdgeToEdgeHelper

class VideosBookmarkedActivity : AppCompatActivity() {

    lateinit var db: RecipeDatabase
    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var toolbar: Toolbar
    lateinit var videotabCardview : CardView
    lateinit var recyclervideos: RecyclerView
    var videos = ArrayList<VideoItem>()
    /**
     * Being a val, this one list instance is handed to every adapter built in onResume, so
     * whatever it holds survives across resumes.
     */
    val selectedvideos = ArrayList<VideoItem>()
    lateinit var emptyTitleView: TextView
    lateinit var emptySubtitleView: TextView

    /**
     * 1 selects the dark edit theme and 0 the light one when setTheme is called.
     */
    var themeMode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = getSharedPreferences("pref", Context.MODE_PRIVATE)
        val theme = preferences.getInt("theme_selection", DEFAULT_MODE)
        // Each branch below calls commit, which writes the "theme" entry synchronously before the
        // theme is applied.
        val prefEdit = getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
        // theme_selection 0 follows the system night mode, 1 forces light and 2 forces dark. Any
        // other value writes no "theme" entry and leaves themeMode at 0, so light is used.
        when (theme) {
            DEFAULT_MODE -> when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    prefEdit.putInt("theme", R.style.AppTheme_Dark)
                    prefEdit.commit()
                    themeMode = 1
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    prefEdit.putInt("theme", R.style.AppTheme)
                    prefEdit.commit()
                    themeMode = 0
                }
                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    prefEdit.putInt("theme", R.style.AppTheme)
                    prefEdit.commit()
                    themeMode = 0
                }
            }
            1 -> {
                prefEdit.putInt("theme", R.style.AppTheme)
                prefEdit.commit()
                themeMode = 0
            }
            2 -> {
                prefEdit.putInt("theme", R.style.AppTheme_Dark)
                prefEdit.commit()
                themeMode = 1
            }
        }
        // setTheme has to run before setContentView so that the inflated views pick up the chosen
        // style.
        if (themeMode == 1) {
            setTheme(R.style.darkeditTheme)
        } else {
            setTheme(R.style.lighteditTheme)
        }
        setContentView(R.layout.activity_video_list)

        EdgeToEdgeHelper.setupEdgeToEdge(this)

        db = RecipeDatabase(this)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        videotabCardview = findViewById(R.id.cardvideo)
        recyclervideos = findViewById(R.id.videoRecyclerView)
        emptyTitleView = findViewById(R.id.emptylisttextone)
        emptySubtitleView = findViewById(R.id.emptylisttexttwo)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setTitle(getString(R.string.videoBmrks))
        bottomNavigationView = findViewById(R.id.bottomMenu)
        bottomNavigationView.setSelectedItemId(R.id.bmrkvideo)
        bottomNavigationView.setOnItemSelectedListener(MenuAndUploadHandler(this, 6))
        videotabCardview.setOnClickListener(VideoTabClickListener(this))
        // The column count comes from an integer resource, so resource qualifiers can give it a
        // different value per configuration.
        val width = resources.getInteger(R.integer.card_column_count)
        recyclervideos.layoutManager = GridLayoutManager(this, width)
        // Log screen info to Firebase Analytics
        try {
            val analytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "VideosBookmarkedActivity")
            analytics.logEvent(getString(R.string.app_name) + "_Videos_Bookmarked_Activity", bundle)
        } catch (e: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow closes this activity, but the item is still passed to super and its result
        // is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This local name shadows the field; the connection is opened and closed within each
        // resume.
        val db = this.db.writableDatabase
        // Rows come back with the highest id first.
        val data = db.rawQuery("SELECT storyurl,storyimgurl,storytitle,storydesc,auther,autherimg FROM kitchenstories ORDER BY id DESC", null)
        val videolist = ArrayList<VideoItem>()
        if (data.moveToFirst()) {
            do {
                val storyURL = data.getString(0)
                val imageURL = data.getString(1)
                val title = data.getString(2)
                val description = data.getString(3)
                val auther = data.getString(4)
                val authurl = data.getString(5)
                // If any of the six columns is NULL, !! throws and onResume fails.
                val item = VideoItem(storyURL!!, imageURL!!, title!!, description!!, auther!!, authurl!!)
                videolist.add(item)
            } while (data.moveToNext())
        }
        data.close()
        db.close()
        // The list is replaced, not appended to, so after a resume only the rows now in the table
        // are shown.
        videos = videolist
        // For example, an empty table gives a size of 0, so both empty-state texts are shown above
        // a grid with no items.
        if (videos.size > 0) {
            emptyTitleView.setVisibility(View.GONE)
            emptySubtitleView.setVisibility(View.GONE)
        } else {
            emptyTitleView.setVisibility(View.VISIBLE)
            emptySubtitleView.setVisibility(View.VISIBLE)
        }
        // setup the RecyclerView
        val adapter = RecommendationsAdapter(this, this, videos, selectedvideos)
        // attach the adapter to the RecyclerView
        recyclervideos.adapter = adapter
        // The bookmark menu item is checked again on every resume, not just once in onCreate.
        bottomNavigationView.getMenu().findItem(R.id.bmrkvideo).isChecked = true
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

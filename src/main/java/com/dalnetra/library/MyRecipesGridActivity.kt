/*
 * Lists the signed-in user's own recipes in a grid, with a floating button for adding a new one.
 * onCreate reads the theme choice and email from the "pref" preferences, then picks and stores a
 * light or dark theme. It inflates the layout and builds the myrecipes.php URL.
 * MyRecipesFetchCoroutine runs on the IO dispatcher, and its Deferred is handed, together with
 * this activity, to MyRecipesLoadCoroutine on the main dispatcher while the progress indicator
 * stays visible. The theme must be applied before setContentView, and every view field is assigned
 * before the load coroutine is launched.
 */
package com.dalnetra.library

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import listener.AddRecipeClickListener
import app.recipe.ui.MyRecipesFetchCoroutine
import app.recipe.ui.MyRecipeItem
import app.recipe.ui.MyRecipesLoadCoroutine
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString

class MyRecipesGridActivity : AppCompatActivity() {
    private var themeState: Int = DEFAULT_VALUE
    val recipeItems = ArrayList<MyRecipeItem>()
    lateinit var myrecipeslist: RecyclerView
    lateinit var headerText: TextView
    lateinit var footerText: TextView
    lateinit var buttonFloat: FloatingActionButton
    lateinit var toolbar: Toolbar
    private lateinit var contentServer: String
    lateinit var progressBar: LinearProgressIndicator

    companion object {
        /**
         * Serves both as the default theme selection and as the initial themeState. A missing
         * preference therefore means automatic theme, and an unmatched one leaves the light theme
         * in place.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // define preferences
        val pref: SharedPreferences = this.getSharedPreferences("pref", Context.MODE_PRIVATE)
        // 1 and 2 force light and dark, and 0 follows the system. Other values leave themeState at
        // DEFAULT_VALUE, so the light theme is applied and nothing is stored under "theme".
        val themeSelectionPref: Int = pref.getInt("theme_selection", DEFAULT_VALUE)
        // Kept as the nullable String? returned by getString and passed straight to URLEncoder
        // when the URL is built.
        val email = pref.getString("email", "")
        val prefs: SharedPreferences = getSharedPreferences("pref", MODE_PRIVATE)
        val editor = prefs.edit()
        contentServer = getConfigString("content_server_new", "https://content.example/")
        // initialize the theme
        when (themeSelectionPref) {
            1 -> {
                editor.putInt("theme", R.style.AppTheme)
                // commit() blocks until the "theme" key is written, so the stored value is in
                // place before the layout is inflated.
                editor.commit()
                themeState = 0
            }
            2 -> {
                editor.putInt("theme", R.style.AppTheme_Dark)
                editor.commit()
                themeState = 1
            }
            0 -> { // autoTheme
                // Only the night bits of uiMode are compared, so exactly one of the three branches
                // below can match.
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    // Night mode active, we're using dark theme
                    Configuration.UI_MODE_NIGHT_YES -> {
                        editor.putInt("theme", R.style.AppTheme_Dark)
                        editor.commit()
                        themeState = 1
                    }
                    // Night mode is not active, we're using the light theme
                    Configuration.UI_MODE_NIGHT_NO -> {
                        editor.putInt("theme", R.style.AppTheme)
                        editor.commit()
                        themeState = 0
                    }
                    // Night mode undefined, we're using the light theme
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        editor.putInt("theme", R.style.AppTheme)
                        editor.commit()
                        themeState = 0
                    }
                }
            }
        }
        // set the theme
        if (themeState == 1)
            // The style is chosen from themeState alone and must be set before setContentView so
            // the views inflate with it.
            setTheme(R.style.AppDarkTheme)
        else
            setTheme(R.style.AppTheme)

        // Provide layouts that don't collide with system bars
        setContentView(R.layout.activity_myrecipes_grid)
        EdgeToEdgeHelper.setupEdgeToEdge(this)
        toolbar = findViewById(R.id.toolbar)
        progressBar = findViewById(R.id.progress_indicator)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = getString(R.string.title_activity_my_recipes);
        buttonFloat = findViewById(R.id.add_recipe);
        headerText = findViewById(R.id.headerText);
        footerText = findViewById(R.id.footerText);
        myrecipeslist = findViewById(R.id.list);
        // Columns come from a resource integer, so different configurations can give different
        // grid widths.
        myrecipeslist.layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.grid_span_count))
        // load the recipes for this pageview
        progressBar.visibility = View.VISIBLE //show progress loader
        val myRecipesUrl = contentServer + getString(R.string.App_Library_Path) + "/commoncodes/myrecipes.php?email=${URLEncoder.encode(email, "UTF-8")}"
        var url: URL? = null
        try {
            // A malformed string leaves url null, and the fetch coroutine is still started with
            // that null.
            url = URL(myRecipesUrl)
        } catch (e: MalformedURLException) {
        }
        // Started inside lifecycleScope on the IO dispatcher, so destroying the activity cancels
        // the request; the Deferred holds its result.
        val fetchMyRecipeData  = lifecycleScope.async(Dispatchers.IO) { MyRecipesFetchCoroutine(url).run() }
        // Now display the data on the UI thread
        lifecycleScope.launch(Dispatchers.Main) { MyRecipesLoadCoroutine(fetchMyRecipeData, this@MyRecipesGridActivity).run() }

        // floating button click handler
        buttonFloat.setOnClickListener(AddRecipeClickListener(this));
        // firebase analytics
        try {
            // Analytics errors are caught and dropped, so they cannot break onCreate. The event
            // name is app_name followed by a fixed suffix.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString("screen_class", "MyRecipesGridActivity")
            firebaseAnalytics.logEvent(getString(R.string.app_name) + "_MyRecipes_Grid_Activity", bundle)

        } catch (ex: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // respond to the action bar's Up/Home button
            android.R.id.home -> {
                // Up closes the activity, and super is still called for every item, with its value
                // returned.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

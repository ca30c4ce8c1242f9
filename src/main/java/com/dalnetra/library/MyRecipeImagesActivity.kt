/*
 * Shows a grid of recipe images for the signed-in user. onCreate reads the stored theme choice and
 * email from the "pref" preferences, applies a light or dark theme, inflates the layout and then
 * starts a two-stage load. RecipeImagesFetcher runs on the IO dispatcher and yields a Deferred,
 * which RecipeImagesLoader receives together with this activity on the main dispatcher while the
 * progress bar stays visible. The order matters: the theme must be set before setContentView, and
 * the views must be found before the loader is launched.
 */
package com.dalnetra.library

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.recipe.ui.ImageEntry
import app.recipe.ui.RecipeImagesFetcher
import app.recipe.ui.RecipeImagesLoader
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString

class MyRecipeImagesActivity : AppCompatActivity() {
    private var themeState: Int = 0
    val imageItems = ArrayList<ImageEntry>()
    lateinit var myrecipeimages: RecyclerView
    lateinit var headerText: TextView
    lateinit var footerText: TextView
    lateinit var toolbar: Toolbar
    /**
     * Filled from preferences in onCreate and used as the usermail query parameter of the images
     * URL.
     */
    lateinit var email: String
    lateinit var contentServer: String
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // define preferences
        val pref: SharedPreferences = this.getSharedPreferences("pref", Context.MODE_PRIVATE)
        // 1 forces light and 2 forces dark. 0, which is also the value when nothing is stored,
        // follows the system night mode. Any other number matches no branch, so themeState keeps
        // its initial 0, the light theme is applied and "theme" is not written.
        val themeSelectionPref: Int = pref.getInt("theme_selection", 0)
        val sharedEmail = pref.getString("email", "")
        // toString() turns the nullable String? result into a plain String for the lateinit field.
        email = sharedEmail.toString()
        val prefs: SharedPreferences = getSharedPreferences("pref", MODE_PRIVATE)
        val editor = prefs.edit()
        contentServer = getConfigString("content_server_new", "https://content.example/")
        // initialize the theme
        when (themeSelectionPref) {
            1 -> {
                editor.putInt("theme", R.style.AppTheme)
                // commit() writes synchronously, so the "theme" key is saved before onCreate goes
                // on.
                editor.commit()
                themeState = 0
            }
            2 -> {
                editor.putInt("theme", R.style.AppTheme_Dark)
                editor.commit()
                themeState = 1
            }
            0 -> { //autoTheme
                // Masking uiMode keeps only the night bits, so the result is one of the three
                // NIGHT constants handled below.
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
            // setTheme has to run before setContentView so the inflated views take this theme's
            // attributes.
            setTheme(R.style.AppDarkTheme)
        else
            setTheme(R.style.AppTheme)
        // Provide layouts that don't collide with system bars
        setContentView(R.layout.activity_myrecipes_images)
        EdgeToEdgeHelper.setupEdgeToEdge(this)
        toolbar = findViewById(R.id.toolbar)
        progressBar = findViewById(R.id.progress_indicator)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = getString(R.string.title_activity_my_recipe_images);
        headerText = findViewById(R.id.headerText);
        footerText = findViewById(R.id.footerText);
        myrecipeimages = findViewById(R.id.myrecipeimages);
        // The column count comes from a resource integer, so it can differ by configuration
        // qualifiers such as screen width.
        myrecipeimages.layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.grid_span_count))
        // load the images for this pageview
        progressBar.visibility = View.VISIBLE //show progress loader
        val imagesUrl = contentServer + "hbrecipesvideos/recipeimages.php?usermail=$email"
        var url: URL? = null
        try {
            // If the string is not a valid URL, the exception is swallowed, url stays null, and
            // that null is what the fetcher receives.
            url = URL(imagesUrl)
        } catch (e: MalformedURLException) {
        }
        // Runs inside lifecycleScope on the IO dispatcher, so the work is cancelled when the
        // activity is destroyed; the returned Deferred carries the fetched text.
        val fetchImagesData  = lifecycleScope.async(Dispatchers.IO) { RecipeImagesFetcher(url).fetchText() }
        // now display the data on the UI thread
        lifecycleScope.launch(Dispatchers.Main) { RecipeImagesLoader(fetchImagesData, this@MyRecipeImagesActivity).loadFromServer() }
        // firebase analytics
        try {
            // Any exception from analytics is caught and ignored, so a failure there cannot stop
            // the screen from opening. The event name is the app_name string plus a fixed suffix.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString("screen_class", "MyRecipeImagesActivity")
            firebaseAnalytics.logEvent(getString(R.string.app_name) + "_MyRecipe_Images_Activity", bundle)
        } catch (ex: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // respond to the action bar's Up/Home button
            android.R.id.home -> {
                // finish() closes this screen, yet the call still falls through to super, whose
                // result is returned for every item.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

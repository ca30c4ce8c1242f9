/*
 * Opens the detail screen of one of the user's own recipes. onCreate looks up the views, sets the
 * favourite icon from the local database, hides edit and delete for a story opened from home, and
 * attaches the action listeners. It then downloads the url extra on an IO coroutine and passes the
 * pending result to RecipeDetailLoader on the main thread. The many public fields are views and
 * recipe values, public so that classes handed this activity, such as the loader and the click
 * listeners, can reach them. requestUrl sends requests whose answers are ignored.
 */
package com.dalnetra.library

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.LinearProgressIndicator

import java.io.IOException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import app.recipe.ui.PhotoUploadOrSupportClickListener
import app.recipe.ui.ReportEditOrPasswordClickListener
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.RecipeDetailClickListener
import app.recipe.ui.RecipeDetailLoader
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString

/**
 * A recipe of the user's own (myrecipedetail.php), opened from "my recipes" or a user-recipe story.
 * RecipeDetailLoader fills the views; edit and delete are offered only for the user's own list, not
 * for a story (frompage=home).
 */
class MyRecipeDetailActivity : AppCompatActivity() {

    /**
     * Used here only for the favourite check that picks the heart icon.
     */
    lateinit var db: RecipeDatabase
    /**
     * The window's content root, assigned from android.R.id.content.
     */
    lateinit var parentLayout: View
    /**
     * Read from the url extra. A missing extra becomes the text "null".
     */
    lateinit var urlString: String
    lateinit var pageTitle: String
    lateinit var id: String
    lateinit var lang: String
    lateinit var contentServer: String
    /**
     * Recipe values start as empty strings, so reading one before the download is applied yields
     * "" rather than null.
     */
    var recipename = ""
    var imageurl = ""
    var directions = ""
    var ingredients = ""
    var duration = ""
    var servings = ""
    var calories = ""
    var nutritionalfacts = ""
    var favcount = ""
    var recipeviews = ""
    // Holds the print WebView until the print job has taken the page.
    var printWebView: WebView? = null

    lateinit var toolbar: Toolbar
    lateinit var progressBar: LinearProgressIndicator
    lateinit var detailcontentRelativelayout: RelativeLayout
    lateinit var recipeImageview: ImageView
    lateinit var recipenameTextview: TextView
    lateinit var durationTextview: TextView
    lateinit var calorytext: TextView
    lateinit var sertext: TextView
    lateinit var favoriteImageView: ImageView
    lateinit var nutrifactsLinearlayout: LinearLayout
    lateinit var sharerecipeLinearlayout: LinearLayout
    lateinit var unitchartLinearlayout: LinearLayout
    lateinit var printLinearlayout: LinearLayout
    lateinit var recipefavoritesTextview: TextView
    lateinit var recipeviewsTextview: TextView
    lateinit var ingredientcount: TextView
    lateinit var ingredientlist: RecyclerView
    lateinit var directioncount: TextView
    lateinit var directionsTextview: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prefs = getSharedPreferences("pref", Context.MODE_PRIVATE)
        setTheme(prefs.getInt("theme", R.style.AppTheme))
        setContentView(R.layout.activity_myrecipe_detail)
        EdgeToEdgeHelper.setupEdgeToEdge(this)

        // Falls back to the given base URL when the config has no value for the key.
        contentServer = getConfigString("content_server_new", "https://content.example/")
        lang = prefs.getString("lang", "").toString()
        db = RecipeDatabase(this)
        parentLayout = findViewById(android.R.id.content)

        toolbar = findViewById(R.id.detail_toolbar)
        progressBar = findViewById(R.id.top_progress_bar)
        detailcontentRelativelayout = findViewById(R.id.detail_content_layout)
        recipeImageview = findViewById(R.id.recipe_image_view)
        recipenameTextview = findViewById(R.id.recipe_name_text_view)
        durationTextview = findViewById(R.id.duration_text_view)
        calorytext = findViewById(R.id.calorie_text_view)
        sertext = findViewById(R.id.servings_text_view)
        favoriteImageView = findViewById(R.id.favourite_image_view)
        nutrifactsLinearlayout = findViewById(R.id.nutrifacts_layout)
        sharerecipeLinearlayout = findViewById(R.id.share_recipe_layout)
        unitchartLinearlayout = findViewById(R.id.unit_chart_layout)
        printLinearlayout = findViewById(R.id.print_layout)
        recipefavoritesTextview = findViewById(R.id.recipe_favorites_text_view)
        recipeviewsTextview = findViewById(R.id.recipe_views_text_view)
        ingredientcount = findViewById(R.id.ingredient_count_text_view)
        ingredientlist = findViewById(R.id.ingredient_list)
        directioncount = findViewById(R.id.direction_count_text_view)
        directionsTextview = findViewById(R.id.directions_text_view)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Content stays hidden until RecipeDetailLoader has checked the block list.
        detailcontentRelativelayout.visibility = View.GONE

        // Each missing extra below turns into the text "null", because toString() is called on a
        // nullable result.
        urlString = intent.getStringExtra("url").toString()
        id = intent.getStringExtra("id").toString()
        pageTitle = intent.getStringExtra("pageTitle").toString()
        toolbar.title = pageTitle

        // The id extra must be a decimal integer, because toInt() throws NumberFormatException
        // otherwise. A count above zero picks the favorite drawable; zero picks favorite2.
        favoriteImageView.setImageResource(if (db.countFavorite(id.toInt()) > 0) R.drawable.favorite else R.drawable.favorite2)

        val edit = findViewById<TextView>(R.id.edit_recipe_text_view)
        val delete = findViewById<TextView>(R.id.delete_recipe_text_view)
        // A recipe opened from a home story belongs to another user.
        if (intent.getStringExtra("frompage") == "home") {
            // A missing frompage extra compares unequal to "home", so both buttons stay visible.
            edit.visibility = View.GONE
            delete.visibility = View.GONE
        }
        // Listener kinds select behaviour inside the shared listener classes. Delete also receives
        // the stored email, or "" when none is saved.
        edit.setOnClickListener(ReportEditOrPasswordClickListener(this, 1))
        delete.setOnClickListener(RecipeDetailClickListener(this, prefs.getString("email", "").toString(), 0))
        findViewById<TextView>(R.id.report_problem_text_view).setOnClickListener(PhotoUploadOrSupportClickListener(this, 1))

        // The progress bar is shown before the fetch starts.
        progressBar.visibility = View.VISIBLE
        val detail = lifecycleScope.async(Dispatchers.IO) {
            try {
                // A missing url extra yields "null". URL("null") throws MalformedURLException,
                // which is an IOException, so the Deferred completes with null.
                URL(urlString).readText()
            } catch (e: IOException) {
                null
            }
        }
        // Launched on the main dispatcher so the loader can touch the views. It receives the
        // Deferred itself rather than its value.
        lifecycleScope.launch(Dispatchers.Main) {
            RecipeDetailLoader(detail, this@MyRecipeDetailActivity).loadFromServer()
        }
    }

    // Sends a GET whose answer is not used (the favourite counters on the server).
    fun requestUrl(url: String) {
        // The request runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        // Only IOException is swallowed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                URL(url).readText()
            } catch (e: IOException) {
                // Ignore
            }
        }
    }

    /**
     * Only the up arrow is handled here; super still runs and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows a recipe store screen built from one JSON document that is fetched from a content server
 * and cached in RecipeDatabase under its request URL. onCreate picks the day or dark theme and
 * binds the views. If a cached copy exists, it is parsed at once through parseRecipes and
 * setupLists. The document is then downloaded on the IO dispatcher, and back on the main thread
 * the result either fills an empty cache and is shown, replaces a changed cached copy, or brings
 * up a retry dialog when nothing is cached. parseRecipes must run before setupLists, because it
 * fills recipeItems and the per-section counts that setupLists hands to the adapters.
 */
package com.dalnetra.library

import android.app.AlertDialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.MenuAndUploadHandler
import app.dispatch2.DarkThemeWriter
import app.recipe.ui.GridDialogClickListener
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.RecipeGridAdapter
import app.recipe.ui.RecipeImage
import app.recipe.ui.RecipeListAdapter
import app.recipe.ui.RecipeStoreSpanSizeLookup
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import actions.FindRecipeListener
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

class RecipeStoreActivity : AppCompatActivity() {
    lateinit var db: RecipeDatabase
    lateinit var appBarLayout: AppBarLayout
    lateinit var toolbar: Toolbar
    lateinit var lang: String
    lateinit var region: String

    lateinit var progressBar: LinearProgressIndicator
    lateinit var list: RecyclerView
    lateinit var containerLayout: LinearLayout
    lateinit var findRecipeFab: FloatingActionButton
    lateinit var bottomNavigationView: BottomNavigationView

    /**
     * Is 1 when the dark theme is applied and 0 otherwise; onCreate sets it before setTheme and
     * setContentView.
     */
    private var themeMode = 0
    /**
     * Running totals of the entries that parseRecipes adds to each section. They start at zero and
     * are only ever incremented.
     */
    var vegetableCount = 0
    var fruitCount = 0
    var nonVegCount = 0
    var otherCount = 0
    private var preferenceCount = 0

    /**
     * One flat list that holds all sections in order, with a "title" placeholder entry before each
     * section.
     */
    val recipeItems: ArrayList<RecipeImage> = ArrayList()
    val bottomItems: ArrayList<RecipeImage> = ArrayList()
    lateinit var bottomlist: RecyclerView
    lateinit var bottomAdapter: RecipeGridAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var contentServer: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE)
        val theme = sharedPreferences.getInt("theme_selection", 0)
        // A missing preference becomes an empty string, so the request then ends in "lang=" with
        // no value.
        lang = sharedPreferences.getString("lang", "").toString()
        region = sharedPreferences.getString("region", "").toString()
        val editor = getSharedPreferences("pref", MODE_PRIVATE).edit()
        contentServer = getConfigString("content_server_new", "https://server.example/")
        // theme_selection 0 follows the system night mode, 1 forces the light theme and 2 forces
        // the dark theme. Any other value writes nothing and leaves themeMode at 0, which gives
        // the day theme.
        when (theme) {
            0 -> when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    editor.putInt("theme", R.style.AppTheme_Dark)
                    editor.commit()
                    themeMode = 1
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    editor.putInt("theme", R.style.AppTheme)
                    editor.commit()
                    themeMode = 0
                }
                // An undefined night mode is treated like day, so the light style is stored.
                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    editor.putInt("theme", R.style.AppTheme)
                    editor.commit()
                    themeMode = 0
                }
            }
            1 -> {
                editor.putInt("theme", R.style.AppTheme)
                editor.commit()
                themeMode = 0
            }
            2 -> {
                DarkThemeWriter.putIntAndCommit(editor, "theme", R.style.AppTheme_Dark)
                themeMode = 1
            }
        }
        // The theme is set before setContentView so that the inflated views pick up its
        // attributes.
        if (themeMode == 1) {
            setTheme(R.style.Theme_Recipes_Dark)
        } else {
            setTheme(R.style.Theme_Recipes_Day)
        }
        setContentView(R.layout.activity_recipe_list)
        EdgeToEdgeHelper.setupEdgeToEdge(this)
        db = RecipeDatabase(this)
        appBarLayout = findViewById(R.id.appbar)
        toolbar = findViewById(R.id.toolbar)
        progressBar = findViewById(R.id.progressBar)
        list = findViewById(R.id.list)
        bottomlist = findViewById(R.id.bottom_list)
        containerLayout = findViewById(R.id.container)
        findRecipeFab = findViewById(R.id.create_recipe_fab)
        setSupportActionBar(toolbar)
        toolbar.title = getString(R.string.recipes)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        bottomNavigationView = findViewById(R.id.bottom_nav_drawer)
        // Selecting the store item programmatically happens before the listener is attached.
        bottomNavigationView.selectedItemId = R.id.recipe_page_store_bottom_menu
        bottomNavigationView.setOnItemSelectedListener(MenuAndUploadHandler(this, 5))
        val content = getString(R.string.recipe_folder)
        // The same string is both the download address and the database key. For example, with
        // lang "en" it ends in "recipefinder.php?lang=en".
        val finalString = contentServer + content + "/commoncodes/recipefinder.php?lang=" + lang
        // Cached content is shown immediately, and the progress bar stays visible only while
        // nothing cached exists to display.
        val recipeCount = db.count(finalString)
        if (recipeCount > 0) {
            progressBar.visibility = View.GONE
            val json = db.load(finalString)
            parseRecipes(json)
            setupLists()
        } else {
            progressBar.visibility = View.VISIBLE
        }
        // A malformed address becomes null, so the download below yields null and fails the
        // content check.
        val url = try {
            URL(finalString)
        } catch (e: MalformedURLException) {
            null
        }
        // A failed download yields Unit, whose text never passes the content check below
        val json = lifecycleScope.async(Dispatchers.IO) {
            try {
                url?.readBytes()?.toString(Charsets.UTF_8)
            } catch (e: IOException) {
            }
        }
        // Runs on the main thread because it touches views. Awaiting the same Deferred several
        // times returns the same result without downloading again.
        lifecycleScope.launch(Dispatchers.Main) {
            val info = json.await().toString()
            // A response counts as valid only if its text contains the quoted key "vegetables";
            // null, Unit and error pages all fail this check.
            if (info.contains("\"vegetables\"") == true) {
                progressBar.visibility = View.GONE
                val count = db.count(finalString)
                // When a cached copy already exists, the new text only replaces the stored copy if
                // it differs. The lists on screen stay those parsed from the cache at startup.
                if (count > 0) {
                    val previous = db.load(finalString)
                    if (json.await().toString() != previous) {
                        db.update(finalString, json.await().toString())
                    }
                } else if (count == 0) {
                    val result = json.await().toString()
                    parseRecipes(result)
                    setupLists()
                    db.save(finalString, json.await().toString())
                }
            } else {
                // The failure dialog appears only when there is no cached copy; if one exists, the
                // cached lists remain and the failure is not reported.
                if (db.count(finalString) == 0) {
                    val builder = AlertDialog.Builder(this@RecipeStoreActivity)
                    builder.setMessage(getString(R.string.serverdown))
                    builder.setPositiveButton(
                        getString(R.string.tryagain),
                        GridDialogClickListener(this@RecipeStoreActivity, 1)
                    )
                    builder.show()
                }
            }
        }
        // Analytics failures are swallowed so that they cannot stop the screen from opening.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                "RecipeStoreActivity"
            )
            firebaseAnalytics.logEvent(
                getString(R.string.app_name) + "_Recipe_Store_Activity",
                bundle
            )
        } catch (_: Exception) { }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes this screen. The item is still passed on to the
            // superclass.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Marks the store item as checked again each time the screen resumes, so the bottom bar
        // shows it as the current page after returning.
        bottomNavigationView.menu.findItem(R.id.recipe_page_store_bottom_menu).isChecked = true
    }

    /**
     * Turns the downloaded JSON into recipeItems. It reads five arrays, "vegetables", "fruits",
     * "non-veg", "other" and "preference", each made of objects with "ing", "langing" and "imgurl"
     * strings.
     */
    private fun parseRecipes(res: String?) {
        try {
            val jsonObj = JSONObject(res)
            // All five arrays are read before anything is added, so a missing or mistyped array
            // key leaves the list unchanged.
            val vegetableArray: JSONArray = jsonObj.get("vegetables") as JSONArray
            val fruitArray: JSONArray = jsonObj.get("fruits") as JSONArray
            val nonvegArray: JSONArray = jsonObj.get("non-veg") as JSONArray
            val otherArray: JSONArray = jsonObj.get("other") as JSONArray
            val preferenceArray: JSONArray = jsonObj.get("preference") as JSONArray
            // Placeholder row that marks the start of a section; one is added before each of the
            // five arrays.
            recipeItems.add(RecipeImage("title", "title", "title"))
            for (i in 0 until vegetableArray.length() - 1) {
                // A missing field or a non-string value throws here. That stops parsing partway,
                // and the entries and counts already added are kept.
                val recipeObject = vegetableArray.get(i) as JSONObject
                val ing = recipeObject.get("ing") as String
                val localName = recipeObject.get("langing") as String
                val img = recipeObject.get("imgurl") as String
                vegetableCount++
                recipeItems.add(RecipeImage(ing, localName, img))
            }
            recipeItems.add(RecipeImage("title", "title", "title"))
            for (i in 0 until fruitArray.length() - 1) {
                val recipeObject = fruitArray.get(i) as JSONObject
                val ing = recipeObject.get("ing") as String
                val localName = recipeObject.get("langing") as String
                val img = recipeObject.get("imgurl") as String
                fruitCount++
                recipeItems.add(RecipeImage(ing, localName,img))
            }
            recipeItems.add(RecipeImage("title", "title", "title"))
            for (i in 0 until nonvegArray.length() - 1) {
                val recipeObject = nonvegArray.get(i) as JSONObject
                val ing = recipeObject.get("ing") as String
                val localName = recipeObject.get("langing") as String
                val img = recipeObject.get("imgurl") as String
                nonVegCount++
                recipeItems.add(RecipeImage(ing, localName,img))
            }
            recipeItems.add(RecipeImage("title", "title", "title"))
            for (i in 0 until otherArray.length() - 1) {
                val recipeObject = otherArray.get(i) as JSONObject
                val ing = recipeObject.get("ing") as String
                val localName = recipeObject.get("langing") as String
                val img = recipeObject.get("imgurl") as String
                otherCount++
                recipeItems.add(RecipeImage(ing, localName,img))
            }
            recipeItems.add(RecipeImage("title", "title", "title"))
            for (i in 0 until preferenceArray.length() - 1) {
                val recipeObject = preferenceArray.get(i) as JSONObject
                val ing = recipeObject.get("ing") as String
                val localName = recipeObject.get("langing") as String
                val img = recipeObject.get("imgurl") as String
                preferenceCount++
                recipeItems.add(RecipeImage(ing, localName,img))
            }
        } catch (_: Exception) {
            //do nothing
        }
    }

    /**
     * Attaches the layout managers and adapters to both lists using the data parseRecipes
     * collected, and wires the find-recipe button.
     */
    private fun setupLists() {
        // Span count comes from the gridnum resource: above 4 gives 8 spans, above 2 gives 6, and
        // anything else gives 4. For example, a gridnum of 3 gives 6 spans.
        var gridSize = 4
        val gridInt = resources.getInteger(R.integer.gridnum)
        when {
            gridInt>4 -> {
                gridSize = 8
            }
            gridInt>2 -> {
                gridSize = 6
            }
        }
        gridLayoutManager = GridLayoutManager(this, gridSize)
        // The span lookup gets the same span count, so its per-row sizes match the grid.
        gridLayoutManager.spanSizeLookup = RecipeStoreSpanSizeLookup(this, gridSize)
        list.layoutManager = gridLayoutManager

        // The adapter gets the flat list together with four of the section counts.
        val listAdapter = RecipeListAdapter(
            this, this, recipeItems, vegetableCount,
            fruitCount,
            nonVegCount,
            otherCount,
        )
        list.adapter = listAdapter

        // The bottom list scrolls horizontally and is backed by bottomItems.
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        bottomlist.layoutManager = linearLayoutManager
        bottomAdapter = RecipeGridAdapter(this, this, bottomItems)
        bottomlist.adapter = bottomAdapter
        findRecipeFab.setOnClickListener(
            FindRecipeListener(
                this
            )
        )
    }
}

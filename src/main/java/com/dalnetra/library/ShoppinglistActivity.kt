package com.dalnetra.library

import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.dispatch2.ShoppinglistNavigationListener
import app.recipe.ui.ShoppingListItem
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.ShoppingListAdapter
import app.util2.EdgeToEdgeHelper.setupEdgeToEdge

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.vungle.ads.MoreRecipesOrShareListsClickListener

import java.util.ArrayList

/**
 * Shows saved shopping lists in a staggered grid, with empty-state texts when there are none.
 */
class ShoppinglistActivity : AppCompatActivity() {

    lateinit var db: RecipeDatabase
    lateinit var toolbar: Toolbar
    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var shoppinglistButtonFloat: FloatingActionButton
    lateinit var shoppinglist: RecyclerView
    lateinit var emptyTitleView: TextView
    lateinit var emptySubtitleView: TextView
    var themeMode: Int = 0


    // For loading shoppinglists from the local database
    fun loadShoppingLists() {
        // The database is opened for each load and closed at the end, so no connection is held
        // between loads.
        val database: SQLiteDatabase = db.writableDatabase
        // Newest lists come first by sid. DISTINCT collapses rows that repeat the same id and
        // name.
        val query = "SELECT DISTINCT id,name FROM shoppinglist ORDER BY sid DESC"
        val cursor: Cursor = database.rawQuery(query, null)

        val mediaItems = ArrayList<ShoppingListItem>()
        if(cursor.moveToFirst()){
            do{
                val id = cursor.getString(0) // For shopping list id
                val name = cursor.getString(1) // For shoppinglist name
                val mediaItem: ShoppingListItem = ShoppingListItem();
                // The list id is carried in the id field and the name in title.
                mediaItem.setId(id)
                mediaItem.setTitle(name)
                mediaItems.add(mediaItem)

            }while(cursor.moveToNext())
        }
        cursor.close() // Always close the cursor to free the memory
        database.close()

        // With no rows, no adapter is set and emptyTitleView and emptySubtitleView stay visible as the empty state.
        if (mediaItems.size > 0) {
            emptyTitleView.setVisibility(View.GONE)
            emptySubtitleView.setVisibility(View.GONE)
            val mediaItemsAdapter = ShoppingListAdapter(this,this, mediaItems)
            shoppinglist.setAdapter(mediaItemsAdapter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For theme
        val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
        // Same theme rule as the settings screen: 0 follows the system, 1 is light, 2 is dark, and
        // other values fall back to light.
        val theme = sharedPref.getInt("theme_selection", 0)
        val themedit = getSharedPreferences("pref", Context.MODE_PRIVATE).edit()

        when (theme) {
            0 -> {
                // Follow the system night mode
                when(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    // System is in light mode
                    Configuration.UI_MODE_NIGHT_NO -> {
                        themedit.putInt("theme", R.style.AppTheme)
                        themedit.commit()
                        themeMode = 0
                    }
                    // System is in dark mode
                    Configuration.UI_MODE_NIGHT_YES -> {
                        themedit.putInt("theme", R.style.AppTheme_Dark)
                        themedit.commit()
                        themeMode = 1
                    }
                    // Night mode not defined
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        themedit.putInt("theme", R.style.AppTheme)
                        themedit.commit()
                        themeMode = 0
                    }
                }
            }
            1 -> {
                // Light theme
                themedit.putInt("theme", R.style.AppTheme)
                themedit.commit()
                themeMode = 0
            }
            2 -> {
                // Dark theme
                themedit.putInt("theme", R.style.AppTheme_Dark)
                themedit.commit()
                themeMode = 1
            }
        }
        // setTheme has to run before setContentView for the chosen style to apply to the inflated
        // views.
        if(themeMode == 1){
            setTheme(R.style.AppTheme_Dark)
        }else{
            setTheme(R.style.AppTheme)
        }
        setContentView(R.layout.activity_shoppinglist)

        setupEdgeToEdge(this)

        db = RecipeDatabase(this)



        // Create an object for Toolbar
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        toolbar.setTitle(this.getString(R.string.shoppinglist))

        // For creating an object for the shoppinglist recyclerview
        shoppinglist = findViewById<RecyclerView>(R.id.shoppinglistRecyclerView)

        // Creating empty textview
        emptyTitleView = findViewById<TextView>(R.id.emptyTextView1)
        emptySubtitleView = findViewById<TextView>(R.id.emptyTextView2)

        // create an object for bottomNavigationView
        bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation)

        // For creating an object for fab
        shoppinglistButtonFloat = findViewById<FloatingActionButton>(R.id.shoppinglistFab)

        // For selecting the shoppinglist item in bottom navigation
        bottomNavigationView.setSelectedItemId(R.id.shoppinglist)

        // For adding on selected listener to bottom navigation
        bottomNavigationView.setOnItemSelectedListener(ShoppinglistNavigationListener(this, 6))

        setSupportActionBar(toolbar)

        // For showing the back button in the toolbar
        val supportActionBar = getSupportActionBar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // For defining operation to perform when clicking on the floating action button
        shoppinglistButtonFloat.setOnClickListener(MoreRecipesOrShareListsClickListener(this, 4))


        // For creating the number of columns of gridlayoutmanager programmatically
        val numberOfColumns: Int = resources.getInteger(R.integer.number_of_columns)
        val layoutManager: RecyclerView.LayoutManager =
            StaggeredGridLayoutManager(numberOfColumns, StaggeredGridLayoutManager.VERTICAL)
        shoppinglist.setLayoutManager(layoutManager)

        // For loading shoppinglist
        loadShoppingLists()

        // For firebase analytics
        try {
            // Obtain the FirebaseAnalytics instance.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

            val bundle = Bundle()
            // The screen class is a fixed string, so it does not change if the class is renamed.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ShoppinglistActivity")
            firebaseAnalytics.logEvent("${getString(R.string.app_name)}_Shoppinglist_Activity", bundle)
        }
        catch(e:Exception) {}

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        if (id == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)

    }

    /**
     * Re-marks the shopping list item whenever the screen returns to the front, so the bottom bar
     * matches this screen.
     */
    override fun onResume() {
        super.onResume()

        // For showing the menu item of bottom navigation selected
        bottomNavigationView.getMenu().findItem(R.id.shoppinglist).setChecked(true)

    }

}

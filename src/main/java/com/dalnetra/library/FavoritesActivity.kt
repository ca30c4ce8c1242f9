/*
 * Lists the saved recipes in a grid. The rows are read once from RecipeDatabase in onCreate, and
 * the column count comes from an integer resource. The two empty-state texts are shown or hidden
 * depending on whether that single read returned any rows.
 */
package com.dalnetra.library

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.recipe.ui.FavoritesAdapter
import app.recipe.ui.RecipeDatabase
import app.util2.EdgeToEdgeHelper

/**
 * The saved recipes (table recipe), newest first, with empty-state texts when there are none.
 */
class FavoritesActivity : AppCompatActivity() {

    /**
     * Opened in onCreate and read only there. The list is not read again while this activity
     * lives.
     */
    lateinit var db: RecipeDatabase
    lateinit var toolbar: Toolbar
    lateinit var favoritesRecyclerView: RecyclerView
    lateinit var emptyTitleView: TextView
    lateinit var emptySubtitleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("theme", R.style.AppTheme))
        setContentView(R.layout.activity_favorites)
        EdgeToEdgeHelper.setupEdgeToEdge(this)

        db = RecipeDatabase(this)

        toolbar = findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.favourites)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        favoritesRecyclerView = findViewById(R.id.favoritesRecyclerView)
        emptyTitleView = findViewById(R.id.emptyTextView1)
        emptySubtitleView = findViewById(R.id.emptyTextView2)

        // The span count comes from a resource, so resource qualifiers can give other
        // configurations a different number of columns.
        favoritesRecyclerView.layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.grid_span_count))

        val favorites = db.getFavorites()
        // With no rows, the empty-state texts stay visible.
        val empty = if (favorites.isEmpty()) View.VISIBLE else View.GONE
        emptyTitleView.visibility = empty
        emptySubtitleView.visibility = empty
        // The adapter gets the same list that decided the empty state, so the texts and the grid
        // agree.
        favoritesRecyclerView.adapter = FavoritesAdapter(this, this, favorites)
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

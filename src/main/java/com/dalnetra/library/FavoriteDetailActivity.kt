/*
 * Builds the offline detail screen of a saved recipe from intent extras alone. Scalar extras are
 * HTML-unescaped into text views. The stored ingredient and direction strings are turned into
 * lists by lines(). Those two lists feed the ingredient adapter, the two counters, the directions
 * text, the share text and the print listener, and the nutrition string is split into a list for
 * the nutrition listener.
 */
package com.dalnetra.library

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.dispatch2.UnitChartOrBookmarksClickListener
import app.recipe.ui.FavoriteOrNutrifactsClickListener
import app.recipe.ui.FavoritePrintClickListener
import app.recipe.ui.IngredientAdapter
import app.recipe.ui.FavoriteShareClickListener
import app.util.MiscUtils
import app.util2.EdgeToEdgeHelper

import kotlin.jvm.internal.Ref

/**
 * A saved recipe shown offline from the extras FavoriteItemClickListener passes (a row of table
 * recipe): nutrition, share, unit chart and print work without the server.
 */
class FavoriteDetailActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before Glide loads it. A missing extra becomes the text "null", because
     * toString() is called on the nullable result.
     */
    lateinit var imageurl: String
    // Holds the print WebView until the print job has taken the page.
    var printWebView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("theme", R.style.AppTheme))
        setContentView(R.layout.activity_favorite_detail)
        EdgeToEdgeHelper.setupEdgeToEdge(this)

        val toolbar = findViewById<Toolbar>(R.id.detail_toolbar)
        toolbar.title = intent.getStringExtra("pageTitle")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra gives "null" here too. The value is passed on to IngredientAdapter as
        // is.
        val id = intent.getStringExtra("id").toString()
        // The unescaped name is reused below by the adapter, the share text and the print
        // listener. The toolbar uses pageTitle instead.
        val name = MiscUtils.unescapeHtml(intent.getStringExtra("recipename").toString())
        imageurl = intent.getStringExtra("imageurl").toString()

        Glide.with(this).load(imageurl).centerCrop().into(findViewById<ImageView>(R.id.recipe_image_view))
        findViewById<TextView>(R.id.recipe_name_text_view).text = name
        findViewById<TextView>(R.id.duration_text_view).text = MiscUtils.unescapeHtml(intent.getStringExtra("duration").toString())
        findViewById<TextView>(R.id.servings_text_view).text = MiscUtils.unescapeHtml(intent.getStringExtra("servings").toString())
        findViewById<TextView>(R.id.calorie_text_view).text = MiscUtils.unescapeHtml(intent.getStringExtra("calory").toString())

        // Example: "<br> 2 eggs<br> 1 cup flour<br>" loses its first five characters and splits
        // into "2 eggs", " 1 cup flour" and "". After trimming and dropping blanks, two entries
        // remain, so the counter below shows 2.
        val ingredients = lines(intent.getStringExtra("ingredients").toString())
        val directions = lines(intent.getStringExtra("directions").toString())

        val ingredientList = findViewById<RecyclerView>(R.id.ingredient_list)
        ingredientList.layoutManager = LinearLayoutManager(this)
        ingredientList.adapter = IngredientAdapter(this, this, id, name, ingredients)
        // Each counter shows the number, a line break, and then the label.
        findViewById<TextView>(R.id.ingredient_count_text_view).text =
            ingredients.size.toString() + "\n" + getString(R.string.ingredients_count)
        findViewById<TextView>(R.id.direction_count_text_view).text =
            directions.size.toString() + "\n" + getString(R.string.directions_count)
        // Directions are shown with one blank line between them.
        findViewById<TextView>(R.id.directions_text_view).text = directions.joinToString("\n\n")

        // Eight values in the order the nutrition dialog shows them.
        val nutrition = ArrayList(intent.getStringExtra("nutfacts").toString().split("<br>"))
        // The split keeps empty pieces, so "a<br><br>b" gives "a", "" and "b". A missing extra
        // gives the single entry "null".
        findViewById<LinearLayout>(R.id.nutrifacts_layout).setOnClickListener(FavoriteOrNutrifactsClickListener(0, this, nutrition))

        // The listener receives the holder object rather than the string itself.
        val shareText = Ref.ObjectRef<String>()
        // Example with name "Soup", ingredient "salt" and direction "boil": "Soup", three
        // newlines, the ingredients heading, an underline, "salt", a blank line, an extra newline,
        // then the directions heading, an underline, and "boil" followed by a blank line.
        shareText.element = name + "\n\n\n" + getString(R.string.ingredients) + "\n__________\n\n" +
            ingredients.joinToString("") { it + "\n\n" } + "\n" + getString(R.string.directions) + "\n__________\n\n" +
            directions.joinToString("") { it + "\n\n" }
        findViewById<LinearLayout>(R.id.share_recipe_layout).setOnClickListener(FavoriteShareClickListener(this, shareText))
        // Kind 1 of the shared listener is the one used for the unit-chart row here.
        findViewById<LinearLayout>(R.id.unit_chart_layout).setOnClickListener(UnitChartOrBookmarksClickListener(this, 1))
        findViewById<LinearLayout>(R.id.print_layout).setOnClickListener(FavoritePrintClickListener(this, name, ingredients, directions))
    }

    // Stored ingredients and directions start with a 5-character "<br> " and list one entry per "<br>".
    private fun lines(stored: String): ArrayList<String> =
        ArrayList(MiscUtils.unescapeHtml(stored).drop(5).split("<br>").map { it.trim() }.filter { it.isNotEmpty() })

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

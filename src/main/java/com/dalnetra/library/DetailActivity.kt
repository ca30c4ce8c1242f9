/*
 * Shows one recipe's detail screen. It picks a light or dark theme from stored preferences, reads
 * the recipe URL, title, id and language from the launching intent, and fills its views from a
 * JSON recipe. A copy cached in RecipeDatabase under that URL is parsed and shown at once, while
 * the same URL is fetched off the main thread and handed to DetailLoader. parseRecipeJson fills
 * the lateinit recipe fields and photoList, and populateViews turns them into text, lists, tags
 * and click listeners, so populateViews must only run after a parse that returned true. A blocked
 * author or recipe id sends the user back to HomeActivity and leaves the content hidden.
 */
package com.dalnetra.library

import androidx.activity.result.contract.ActivityResultContracts
import callbacks.RecipePhotoPickedCallback

import listeners.TagClickListener

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.LinearProgressIndicator

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import me.gujun.android.taggroup.TagGroup

import org.json.JSONArray
import org.json.JSONObject

import app.recipe.ui.IngredientAdapter
import app.recipe.ui.PhotoAdapter
import app.recipe.ui.RecipePhoto
import app.recipe.ui.NutrifactsDialogListener
import app.recipe.ui.DetailShareClickListener
import app.recipe.ui.DetailPrintClickListener
import app.recipe.ui.ReportEditOrPasswordClickListener
import app.recipe.ui.PhotoUploadOrSupportClickListener
import app.recipe.ui.CommentsClickListener
import app.recipe.ui.DetailLoader
import app.recipe.ui.RecipeDatabase
import app.premium.ui.ActionClickListener

import app.util.MiscUtils
import app.util2.recipeOpenCount
import app.util2.getConfigString
import app.util2.showHappyMoment
import app.util2.logEvent
import app.util2.EdgeToEdgeHelper

class DetailActivity : AppCompatActivity() {
    /**
     * Filled by parseRecipeJson and handed to PhotoAdapter in populateViews.
     */
    private val photoList: ArrayList<RecipePhoto> = ArrayList()
    lateinit var db: RecipeDatabase

    lateinit var parentLayout: View
    lateinit var urlString: String
    lateinit var pageTitle: String
    lateinit var id: String
    /**
     * These recipe strings are only assigned inside parseRecipeJson; reading any of them before a
     * successful parse throws UninitializedPropertyAccessException.
     */
    lateinit var recipename: String
    lateinit var imageurl: String
    lateinit var directions: String
    lateinit var ingredients: String
    lateinit var duration: String
    lateinit var servings: String
    lateinit var calories: String
    lateinit var nutritionalfacts: String
    lateinit var tags: String
    lateinit var auther: String
    lateinit var lang: String
    /**
     * Base URL for author profile icons, read from remote config with a default in onCreate.
     */
    lateinit var contentServer: String
    var uri: Uri? = null
    var webView: WebView? = null

    /**
     * 1 means the dark theme was chosen, 0 means the light one; only onCreate sets it.
     */
    private var themeMode = 0
    lateinit var prefs: SharedPreferences

    // UI Components
    lateinit var toolbar: Toolbar
    lateinit var detailcontentRelativelayout: RelativeLayout
    lateinit var progressBar: LinearProgressIndicator
    lateinit var recipeImageview: ImageView
    lateinit var recipenameTextview: TextView
    lateinit var durationTextview: TextView
    lateinit var nutrifactsLinearlayout: LinearLayout
    lateinit var calorytext: TextView
    lateinit var sertext: TextView
    lateinit var sharerecipeLinearlayout: LinearLayout
    lateinit var unitchartLinearlayout: LinearLayout
    lateinit var printLinearlayout: LinearLayout
    lateinit var ingredientcount: TextView
    lateinit var ingredientlist: RecyclerView
    lateinit var directioncount: TextView
    lateinit var directionsTextview: TextView
    lateinit var autherimage: ImageView
    lateinit var authernametext: TextView
    lateinit var uploadimage: Button
    lateinit var imagelist: RecyclerView
    lateinit var writereview: TextView
    lateinit var reportproblemText: TextView
    lateinit var favoriteImageview: ImageView
    lateinit var tagGroup: TagGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply Theme
        prefs = getSharedPreferences("pref", Context.MODE_PRIVATE)
        // 2 forces dark, 1 forces light and 0 follows the system night mode; any other value
        // matches no branch and leaves themeMode at 0.
        val themeSelection = prefs.getInt("theme_selection", 0)

        contentServer = getConfigString("content_server_new", "https://content.example/")

        // Each branch writes the chosen style under "theme" with commit, which writes
        // synchronously before continuing.
        val editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
        when (themeSelection) {
            2 -> { // Dark
                editor.putInt("theme", R.style.AppTheme_Dark)
                editor.commit()
                themeMode = 1
            }

            1 -> { // Light
                editor.putInt("theme", R.style.AppTheme)
                editor.commit()
                themeMode = 0
            }

            0 -> { // System
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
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

                    Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        editor.putInt("theme", R.style.AppTheme)
                        editor.commit()
                        themeMode = 0
                    }
                }
            }
        }

        // The theme has to be applied before setContentView, because views inflated earlier would
        // keep the previous theme.
        setTheme(if (themeMode == 1) R.style.AppTheme_Dark else R.style.KR)
        setContentView(R.layout.my_detailrecipe)
        EdgeToEdgeHelper.setupEdgeToEdge(this)

        logEvent("recipe_opened")
        // The shared counter counts recipe openings: the first and second leave it at 1 and 2, and
        // the third reaches 3, shows the happy moment with 1000 and resets it to 0.
        recipeOpenCount++
        if (recipeOpenCount >= 3) {
            showHappyMoment(this, 1000)
            recipeOpenCount = 0
        }

        // Initialize UI
        parentLayout = findViewById(android.R.id.content)
        db = RecipeDatabase(this)

        toolbar = findViewById(R.id.detail_toolbar)
        progressBar = findViewById(R.id.top_progress_bar)
        detailcontentRelativelayout = findViewById(R.id.detail_content_layout)

        recipeImageview = findViewById(R.id.recipe_image_view)
        recipenameTextview = findViewById(R.id.recipe_name_text_view)
        durationTextview = findViewById(R.id.duration_text_view)
        nutrifactsLinearlayout = findViewById(R.id.nutrifacts_layout)
        calorytext = findViewById(R.id.calorie_text_view)
        sertext = findViewById(R.id.servings_text_view)
        sharerecipeLinearlayout = findViewById(R.id.share_recipe_layout)
        unitchartLinearlayout = findViewById(R.id.unit_chart_layout)
        printLinearlayout = findViewById(R.id.print_layout)
        ingredientcount = findViewById(R.id.ingredient_count_text_view)
        ingredientlist = findViewById(R.id.ingredient_list)
        directioncount = findViewById(R.id.direction_count_text_view)
        directionsTextview = findViewById(R.id.directions_text_view)
        authernametext = findViewById(R.id.author_name_text_view)
        autherimage = findViewById(R.id.author_image_view)
        uploadimage = findViewById(R.id.upload_image_button)
        imagelist = findViewById(R.id.image_list)
        writereview = findViewById(R.id.write_reviews_text_view)
        reportproblemText = findViewById(R.id.report_problem_text_view)
        favoriteImageview = findViewById(R.id.favourite_image_view)
        tagGroup = findViewById(R.id.tag_group)

        setSupportActionBar(toolbar)
        var actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Content stays hidden until populateViews makes it visible, and it stays hidden for
        // blocked recipes.
        detailcontentRelativelayout.visibility = View.GONE

        // getStringExtra returns null for a missing extra and toString turns that into the text
        // "null", which is why populateViews tests pageTitle against "null".
        urlString = intent.getStringExtra("url").toString()
        pageTitle = intent.getStringExtra("pageTitle").toString()
        id = intent.getStringExtra("id").toString()
        lang = intent.getStringExtra("lang").toString()

        toolbar.title = pageTitle

        // Check local database
        if (db.count(urlString) > 0) {
            progressBar.visibility = View.GONE
            // The cached copy is shown at once. The network fetch below refreshes the stored copy.
            if (parseRecipeJson(db.load(urlString))) populateViews()
        } else {
            progressBar.visibility = View.VISIBLE
        }

        // Fetch Detail
        var detailUrl: URL? = null
        // A malformed URL leaves detailUrl null, so the fetch below yields null and the launch
        // returns before any DetailLoader is built.
        try {
            detailUrl = URL(urlString)
        } catch (e: MalformedURLException) {
            // Ignore
        }

        // The read runs on the IO dispatcher because network access on the main thread is refused;
        // an IOException yields null instead of throwing.
        val detailDeferred = lifecycleScope.async(Dispatchers.IO) {
            try {
                detailUrl?.readText()
            } catch (e: IOException) {
                null
            }
        }

        // The loader shows and stores the first response, only refreshes the stored copy when one
        // is cached, and shows the error dialog when nothing is cached and the fetch failed.
        lifecycleScope.launch(Dispatchers.Main) {
            // The elvis return skips loading entirely when the URL could not be parsed.
            DetailLoader(detailDeferred, this@DetailActivity, urlString, detailUrl ?: return@launch).load()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen; the item is still passed to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /** False, with a toast, when the text is no recipe: the views are then not filled. */
    fun parseRecipeJson(jsonString: String?): Boolean {
        try {
            val json = JSONObject(jsonString!!)
            // Both "data" and "photosdata" must be JSON arrays, otherwise the cast throws and the
            // parse fails.
            val dataJson = json.get("data") as JSONArray
            val photosdata = json.get("photosdata") as JSONArray
            var obj: JSONObject
            for (i in 0 until (dataJson.length() - 1)) {
                obj = dataJson.get(i) as JSONObject
                // The cast result is not kept, but an object without a string "fav" value makes
                // the parse fail here.
                obj.get("fav") as String
                recipename = obj.get("name") as String

                var imgUrl = obj.get("imageurl") as String
                imageurl = imgUrl
                // A path naming noimage.jpg is replaced by a fixed placeholder URL, and a path not
                // starting with "http" is joined to the configured storage base, so "abc.jpg"
                // becomes "<base>/assets/abc.jpg".
                if (imgUrl.contains("noimage.jpg")) {
                    imageurl =
                        "https://images.example/assets/noimage.jpg"
                } else if (!imgUrl.startsWith("http")) {
                    imageurl =
                        getConfigString(
                            "storage_base_url",
                            "https://images.example"
                        ) + "/assets/" + imgUrl
                }

                directions = obj.get("description") as String
                ingredients = obj.get("ingradiants") as String
                duration = obj.get("tduration") as String
                servings = obj.get("servings") as String
                calories = obj.get("calories") as String
                nutritionalfacts = obj.get("nutritionalfacts") as String
                tags = obj.get("categories") as String
                auther = obj.get("auther") as String
            }

            // High Res Logic
            var hiResUri = imageurl
            hiResUri = Pattern.compile("width=266").matcher(hiResUri).replaceAll("width=615")
                .also { imageurl = it }
            hiResUri = Pattern.compile("height=182").matcher(hiResUri).replaceAll("height=460")
                .also { imageurl = it }
            hiResUri = Pattern.compile("w_266").matcher(hiResUri).replaceAll("w_615")
                .also { imageurl = it }
            hiResUri = Pattern.compile("h_182").matcher(hiResUri).replaceAll("h_460")
                .also { imageurl = it }

            var photoObj: JSONObject
            // Each photo entry needs string "imageurl" and "username" values, which become one
            // RecipePhoto appended to photoList.
            for (i in 0 until (photosdata.length() - 1)) {
                photoObj = photosdata.get(i) as JSONObject
                val imgUrl = photoObj.get("imageurl") as String
                val username = photoObj.get("username") as String

                val item = RecipePhoto()
                item.imageUrl = imgUrl
                item.userName = username
                photoList.add(item)
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.failedtolod), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Reads the URL's text on the IO dispatcher and awaits it on the main thread; a malformed URL
     * or an IOException is swallowed, so the call never throws.
     */
    fun requestServer(urlarg: String) {
        var url: URL? = null
        try {
            url = URL(urlarg)
        } catch (e: MalformedURLException) {
            // Ignore
        }

        val request = lifecycleScope.async(Dispatchers.IO) {
            try {
                return@async url?.readText()
            } catch (e: IOException) {
                // Ignore
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            request.await()
        }
    }

    fun populateViews() {
        Glide.with(this)
            .load(imageurl)
            .centerCrop()
            .into(recipeImageview)

        // Zooming on the recipe image is handled by the listener built with mode 2.
        recipeImageview.setOnClickListener(com.applovin.mediation.nativeAds.ImageZoomOrSupportClickListener(this, 2))

        val name = MiscUtils.unescapeHtml(recipename)
        recipenameTextview.text = name
        if (pageTitle == "" || pageTitle == "null") {
            toolbar.title = name
        }

        durationTextview.text = MiscUtils.unescapeHtml(duration)
        sertext.text = MiscUtils.unescapeHtml(servings)
        calorytext.text = MiscUtils.unescapeHtml(calories)

        // Directions Parsing
        var directionsString = MiscUtils.unescapeHtml(directions)
        // The first five characters of the unescaped directions are dropped before splitting.
        directionsString = directionsString.substring(5)
        // Appending "<br>" guarantees the split yields a trailing piece, so "Mix" becomes
        // "Mix<br>", splits to ["Mix", ""] and ends as one step once the blank tail is removed.
        if (!directionsString.contains("<br>")) {
            directionsString += "<br>"
        }

        val direction =
            directionsString.split(Regex("<br>")).toTypedArray().toMutableList() as ArrayList<String>

        // A text ending in "<br>" leaves an empty last piece, so "A<br>B<br>" counts as two steps
        // rather than three.
        if (direction[direction.size - 1].isBlank()) {
            direction.removeAt(direction.size - 1)
        }

        // The escaped dot matches only a dot, so ".r<br> " becomes ".\n\n" and a step such as
        // "Stir<br> " keeps its letters. This must run before the plain "<br> " rule, which would
        // otherwise consume the same text.
        var directionsHtml =
            Pattern.compile("\\.r<br> ").matcher(directionsString).replaceAll(".\n\n")
        // The remaining rules turn each "<br>" spelling into a blank line for display; the
        // direction list above was split only on lowercase "<br>".
        directionsHtml = Pattern.compile("<br> ").matcher(directionsHtml).replaceAll("\n\n")
        directionsHtml = Pattern.compile("<br>").matcher(directionsHtml).replaceAll("\n\n")
        directionsHtml = Pattern.compile("<br >").matcher(directionsHtml).replaceAll("\n\n")
        directionsHtml = Pattern.compile("<BR>").matcher(directionsHtml).replaceAll("\n\n")
        directionsHtml = Pattern.compile("<BR >").matcher(directionsHtml).replaceAll("\n\n")
        directionsTextview.text = directionsHtml

        // Author Logic
        val authorName = MiscUtils.unescapeHtml(auther)
        authernametext.text = authorName
        val block = prefs.getString("blockedListRecipe", "")
        val blockAuthor = prefs.getString("blockedListAuthor", "")
        // The author list is matched as "|name|" and the recipe list as ",id,", so "|X|Y|" blocks
        // the author Y but not an author named "X|Y", and ",12,40," blocks id 40.
        if (blockAuthor!!.contains("|" + authorName + "|") || block!!.contains(",$id,")) {
            Toast.makeText(this, getString(R.string.recipe_blocked), Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, HomeActivity::class.java))
            // finishAffinity closes this activity and those below it in the same task, so back
            // does not return to the blocked recipe.
            finishAffinity()
        } else {
            detailcontentRelativelayout.visibility = View.VISIBLE
        }

        // A name starting with a letter uses that letter uppercased, so "rosa" loads
        // "images/profileicons/R.png"; any other first character loads default.png.
        val authorIconUrl: String = if (authorName[0].isLetter()) {
            this.contentServer + "images/profileicons/" + authorName[0].uppercaseChar() + ".png"
        } else {
            this.contentServer + "images/profileicons/" + "default" + ".png"
        }
        Glide.with(this)
            .load(authorIconUrl)
            .circleCrop()
            .into(autherimage)

        var ingredientsString = MiscUtils.unescapeHtml(ingredients)
        // Ingredients drop the same five leading characters as directions.
        ingredientsString = ingredientsString.substring(5)
        // For non-English recipes the space is added before "<br> " is collapsed, so a trailing
        // "<br>" becomes "<br> " and is folded back to "<br>"; otherwise the last ingredient keeps
        // a trailing space.
        if (lang != "en") {
            ingredientsString += " "
        }

        ingredientsString =
            Pattern.compile("<br> ").matcher(ingredientsString).replaceAll("<br>")
        if (!ingredientsString.contains("<br>")) {
            ingredientsString += "<br>"
        }

        val ingredientsList =
            ingredientsString.split(Regex("<br>")).toTypedArray().toMutableList() as ArrayList<String>
        // Same trailing-blank rule as for directions: "Salt<br>Oil<br>" gives two ingredients.
        if (ingredientsList[ingredientsList.size - 1].isBlank()) {
            ingredientsList.removeAt(ingredientsList.size - 1)
        }

        val ingredientLayoutManager = LinearLayoutManager(this)
        ingredientLayoutManager.orientation = LinearLayoutManager.VERTICAL
        ingredientlist.layoutManager = ingredientLayoutManager

        val adapter = IngredientAdapter(this, this, id, name, ingredientsList)
        ingredientlist.adapter = adapter

        // The count and label sit on separate lines, for example "5\nIngredients".
        ingredientcount.text =
            ingredientsList.size.toString() + "\n" + getString(R.string.ingredients_count)
        directioncount.text =
            direction.size.toString() + "\n" + getString(R.string.directions_count)

        val nutritionList =
            nutritionalfacts.split(Regex("<br>")).toTypedArray().toMutableList() as ArrayList<String>
        nutrifactsLinearlayout.setOnClickListener(NutrifactsDialogListener(this, nutritionList))

        // Share Text
        val shareText = Ref.ObjectRef<String>()
        // The text is the name, three line breaks, the ingredients heading with an underline, each
        // ingredient followed by a blank line, then the directions the same way.
        shareText.element = name + "\n\n\n" + getString(R.string.ingredients) + "\n__________\n\n"
        for (i in ingredientsList.indices) {
            shareText.element = "" + shareText.element + ingredientsList[i] + "\n\n"
        }
        shareText.element = shareText.element + "\n" + getString(R.string.directions) + "\n__________\n\n"
        for (i in direction.indices) {
            shareText.element = "" + shareText.element + direction[i] + "\n\n"
        }

        sharerecipeLinearlayout.setOnClickListener(DetailShareClickListener(this, shareText))
        unitchartLinearlayout.setOnClickListener(ActionClickListener(this, 3))
        printLinearlayout.setOnClickListener(
            DetailPrintClickListener(
                this,
                name,
                ingredientsList,
                direction
            )
        )

        val imageLayoutManager = LinearLayoutManager(this)
        imageLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        imagelist.layoutManager = imageLayoutManager

        val imageAdapter = PhotoAdapter(this, this, photoList)
        imagelist.adapter = imageAdapter

        // Tags
        if (!tags.isBlank()) {
            var tagStr = "#"
            tagStr += tags
            // Prefixing "#" and replacing each comma with ",#" turns "soup,vegan" into
            // "#soup,#vegan", which splits into ["#soup", "#vegan"].
            tagStr = Pattern.compile(",").matcher(tagStr).replaceAll(",#")
            val tagList = tagStr.split(Regex(",")).toTypedArray().toMutableList()
            tagGroup.setTags(tagList)
            tagGroup.setOnTagClickListener(TagClickListener(this))
        }

        // Favorite
        if (db.countFavorite(id.toInt()) > 0) {
            favoriteImageview.setImageResource(R.drawable.heart2)
        } else {
            favoriteImageview.setImageResource(R.drawable.heart1)
        }
        favoriteImageview.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.FavoriteToggleClickListener(this, 1)
        )

        reportproblemText.setOnClickListener(ReportEditOrPasswordClickListener(this, 0))
        uploadimage.setOnClickListener(PhotoUploadOrSupportClickListener(this, 0))
        writereview.setOnClickListener(CommentsClickListener(this))
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and as a
     * property initializer it runs at construction; the picked media is passed to
     * RecipePhotoPickedCallback.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), RecipePhotoPickedCallback(this))
}

/*
 * Builds the app's home screen: it picks a light or dark theme from saved preferences, binds the
 * views, and fills the category area from a cached copy of the server's category JSON when one
 * exists. A background request then refetches that JSON on the IO dispatcher and compares it with
 * the cache on the main thread. If the cache is empty, the response is parsed and bound; if the
 * cache is stale, the cache is updated and a restart is offered; if the request fails with no
 * cache, an error dialog is shown. Binding the categories also starts a second request for story
 * data, which fills four story lists. markSeenStories compares those lists with stored "seen"
 * markers in the shared "pref" preferences.
 */
package com.dalnetra.library

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.FabClickListener
import callbacks.KitchenStoryClickListener
import app.dispatch2.ActionClickListener
import app.dispatch2.BannerOrPrivacyClickListener
import app.dispatch2.VideoStoryClickListener
import app.dispatch2.HomeMenuHandler
import handlers.RecipeStoryClickListener
import listeners.PhotoStoryClickListener
import listeners.ProfileStoryClickListener
import app.recipe.ui.CategoryAdapter
import app.recipe.ui.CategoryItem
import app.recipe.ui.HomeRecipeAdapter
import app.recipe.ui.HomeRestartDialogListener
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.RecipeDetail
import app.recipe.ui.RecipeSummary
import app.recipe.ui.UserPhoto
import app.recipe.ui.VideoItem
import app.recipe.ui.TopicSubscribeListener
import app.util2.getConfigString
import app.util2.isPremium
import app.util2.logEvent
import app.util2.EdgeToEdgeHelper.setupEdgeToEdge
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.MoreRecipesOrShareListsClickListener
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Views are looked up once in onCreate after setContentView, so no lateinit view may be touched
 * before that point.
 */
class HomeActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var settingsbtn: ImageView
    lateinit var searchbtn: ImageView
    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var btnRemoveAds: ImageView
    lateinit var progressBar: LinearProgressIndicator
    lateinit var card0: CardView
    lateinit var image0: ImageView
    lateinit var textview0: TextView
    lateinit var card1: CardView
    lateinit var image1: ImageView
    lateinit var textview1: TextView
    lateinit var image2: ImageView
    lateinit var textview2: TextView
    lateinit var recyclerhome: RecyclerView
    lateinit var containerLinearlayout: LinearLayout
    lateinit var recommendheadingTextview: TextView
    lateinit var recommendmoreTextview: TextView
    lateinit var reciperecommendRecyclerview: RecyclerView
    lateinit var aifab: FloatingActionButton
    lateinit var story1: ImageView
    lateinit var story2: ImageView
    lateinit var story3: ImageView
    lateinit var story4: ImageView
    lateinit var story5: ImageView

    /**
     * lang and region come from preferences and are inserted into both server URLs. contentServer
     * is the base for those URLs and for story and default-photo image paths.
     */
    lateinit var lang: String
    lateinit var region: String
    lateinit var contentServer: String
    lateinit var photourl: String
    lateinit var androidId: String
    /**
     * 0 selects the default theme and 1 the dark theme; onCreate sets it before setTheme and
     * setContentView.
     */
    var themeMode: Int = 0

    /**
     * Filled by parseCategories and handed to CategoryAdapter by reference in bindCategoryViews,
     * so the adapter sees the list as it was when bound.
     */
    val dataItems = arrayListOf<CategoryItem>()
    val recommendItems = arrayListOf<RecipeSummary>()
    /**
     * The four story lists are filled by loadStoriesFromServer. markSeenStories reads only the
     * first element of each.
     */
    val videoFeedStories = arrayListOf<VideoItem>()
    val kitchenStories = arrayListOf<VideoItem>()
    val userPhotos = arrayListOf<UserPhoto>()
    val userRecipes = arrayListOf<RecipeDetail>()

    /**
     * Set from the first "banner" entry in parseCategories and read by bindCategoryViews for the
     * first card.
     */
    var bannerImage = ""
    var bannerTitle = ""

    lateinit var db: RecipeDatabase

    /**
     * setTheme has to run before setContentView, otherwise the chosen style would not apply to the
     * inflated layout, so the theme is decided first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // "notification2" defaults to 2 when unset, so a first launch takes the topic-subscribe
        // branch below.
        val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
        val themeSelection = sharedPref.getInt("theme_selection", 0)
        lang = sharedPref.getString("lang", "").toString()
        region = sharedPref.getString("region", "").toString()
        photourl = sharedPref.getString("photourl", "").toString()
        val notification = sharedPref.getInt("notification2", 2)

        val editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit()

        // The second argument is the fallback used when the config key has no value.
        contentServer = getConfigString("content_server_new", "https://content.example/")

        // theme_selection 1 forces the default theme, 2 forces dark, and 0 follows the system
        // night mode; any other value leaves themeMode at 0. The matching app style is also saved
        // under "theme" with a synchronous commit.
        when (themeSelection) {
            1 -> {
                editor.putInt("theme", R.style.AppTheme)
                editor.commit()
                themeMode = 0
            }
            2 -> {
                editor.putInt("theme", R.style.AppTheme_Dark)
                editor.commit()
                themeMode = 1
            }
            0 -> {
                // Masking uiMode keeps only the night bits; an undefined night mode is treated
                // like day.
                when (resources.configuration.uiMode and UI_MODE_NIGHT_MASK) {
                    UI_MODE_NIGHT_NO -> {
                        editor.putInt("theme", R.style.AppTheme)
                        editor.commit()
                        themeMode = 0
                    }
                    UI_MODE_NIGHT_YES -> {
                        editor.putInt("theme", R.style.AppTheme_Dark)
                        editor.commit()
                        themeMode = 1
                    }
                    UI_MODE_NIGHT_UNDEFINED -> {
                        editor.putInt("theme", R.style.AppTheme)
                        editor.commit()
                        themeMode = 0
                    }
                }
            }
        }

        if (themeMode == 1) {
            setTheme(R.style.RecipeTheme_Dark)
        } else {
            setTheme(R.style.RecipeTheme_Default)
        }

        setContentView(R.layout.activity_main)
        setupEdgeToEdge(this)
        logEvent("main_screen")

        val contentView = findViewById<View>(android.R.id.content)
        toolbar = findViewById(R.id.am_toolbar)
        settingsbtn = findViewById(R.id.am_imgoptions)
        searchbtn = findViewById(R.id.am_imgsearch)
        btnRemoveAds = findViewById(R.id.am_imgpremium)
        aifab = findViewById(R.id.am_fab)

        setSupportActionBar(toolbar)

        bottomNavigationView = findViewById(R.id.am_bottom_navigation)
        bottomNavigationView.setOnItemSelectedListener(HomeMenuHandler(this, 4))

        progressBar = findViewById(R.id.am_progress)
        card0 = findViewById(R.id.am_card_category1)
        image0 = findViewById(R.id.am_category_image1)
        textview0 = findViewById(R.id.am_category_text1)
        card1 = findViewById(R.id.am_card_category2)
        image1 = findViewById(R.id.am_category_image2)
        textview1 = findViewById(R.id.am_category_text2)
        image2 = findViewById(R.id.am_category_image3)
        textview2 = findViewById(R.id.am_category_text3)
        recyclerhome = findViewById(R.id.am_recycler)
        story1 = findViewById(R.id.am_storyimage_1)
        story2 = findViewById(R.id.am_storyimage_2)
        story3 = findViewById(R.id.am_storyimage_3)
        story4 = findViewById(R.id.am_storyimage_4)
        story5 = findViewById(R.id.am_storyimage_5)
        recommendheadingTextview = findViewById(R.id.am_recyclerheading)
        recommendmoreTextview = findViewById(R.id.am_recommendmore)
        reciperecommendRecyclerview = findViewById(R.id.am_recommendrecycler)
        containerLinearlayout = findViewById(R.id.am_container)

        db = RecipeDatabase(this)

        try {
            intent.getStringExtra("notificationContent")!!
        } catch (e: Exception) {}

        // The editor is passed to TopicSubscribeListener along with the subscribe task for the
        // "recipe_" topic of the saved language.
        if (notification == 2) {
            FirebaseMessaging.getInstance().subscribeToTopic("recipe_$lang")
                .addOnCompleteListener(TopicSubscribeListener(this, editor))
        }

        aifab.setOnClickListener(FabClickListener(this))

        // The device's Android ID is sent as the userid query parameter of both the category and
        // the story request.
        androidId = Settings.Secure.getString(contentResolver, "android_id")
        // The full URL also serves as the cache key in RecipeDatabase. A change in language,
        // region or any string resource therefore gives a new key with an empty cache.
        val categoryurl = contentServer + getString(R.string.pqaro) +
            "/commoncodes/categories.php?userid=$androidId&appname=" +
            getString(R.string.recipe_appname) +
            "&lang=$lang&region=$region&catname=" +
            getString(R.string.recipe_catname) + "&appvideos=" +
            getString(R.string.recipe_appvideos)

        // With a cached copy the screen is filled at once and the network result only decides
        // whether to offer a restart. Without one, the content stays hidden behind the progress
        // bar until the request returns.
        if (db.count(categoryurl) > 0) {
            val cachedCategories = db.load(categoryurl)
            parseCategories(cachedCategories)
            bindCategoryViews()
        } else {
            progressBar.visibility = View.VISIBLE
            containerLinearlayout.visibility = View.GONE
        }

        // A malformed URL becomes null, so readText is skipped and the request yields null.
        val categoriesUrl = try { URL(categoryurl) } catch (e: MalformedURLException) { null }
        // The result type is loose because the catch branch yields Unit. A failed read therefore
        // turns into the text "null" or "kotlin.Unit" when converted with toString below.
        val categoriesRequest = lifecycleScope.async(Dispatchers.IO) {
            try {
                categoriesUrl?.readText()
            } catch (e: IOException) {
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // await suspends on the main thread until the IO read finishes. The later await calls
            // on the same Deferred return the same completed value without refetching.
            val categories = categoriesRequest.await().toString()
            // Containing "data" as a quoted key is the only success test. Any failed read, whose
            // text is "null" or "kotlin.Unit", falls to the error branch.
            if (categories.contains("\"data\"")) {
                progressBar.visibility = View.GONE
                containerLinearlayout.visibility = View.VISIBLE
                val count = db.count(categoryurl)
                // The count is read again here because it may differ from the one checked before
                // the request started.
                if (count > 0) {
                    val cachedCategories = db.load(categoryurl)
                    // An exact string comparison with the cached JSON decides whether an update
                    // exists. Any byte difference counts as new content.
                    if (categoriesRequest.await().toString() == cachedCategories) {
                        // Cached data matches server, no update needed
                    } else {
                        // Only the cache is replaced; the views keep showing the old data until
                        // the user restarts through the snackbar action, which opens a new
                        // HomeActivity and finishes this one.
                        db.update(categoryurl, categoriesRequest.await().toString())
                        val snackbar = Snackbar.make(contentView, getString(R.string.updates_available), Snackbar.LENGTH_SHORT)
                        snackbar.setAction(getString(R.string.restart)) {
                            startActivity(Intent(applicationContext, HomeActivity::class.java))
                            finish()
                        }
                        snackbar.show()
                    }
                } else if (count == 0) {
                    parseCategories(categoriesRequest.await().toString())
                    bindCategoryViews()
                    db.save(categoryurl, categoriesRequest.await().toString())
                }
            } else {
                // A failed fetch is silent when a cached copy is already on screen; the dialog
                // appears only when there is nothing to show.
                if (db.count(categoryurl) == 0) {
                    val builder = AlertDialog.Builder(this@HomeActivity)
                    builder.setMessage(getString(R.string.server_error))
                    builder.setPositiveButton(getString(R.string.ok), HomeRestartDialogListener(this@HomeActivity))
                    builder.show()
                }
            }
        }

        settingsbtn.setOnClickListener { startActivity(Intent(applicationContext, SettingsActivity::class.java)) }

        searchbtn.setOnClickListener {
            val intent = Intent(applicationContext, SearchActivity::class.java)
            intent.putExtra("profile", photourl)
            intent.putExtra("profilename", "")
            startActivity(intent)
        }

        btnRemoveAds.setOnClickListener { app.util2.launchOffer(this, "remove_ads") }

        // A saved photo URL equal to the server's default image, or an empty one, gets the bundled
        // default drawable instead.
        if (!photourl.equals(contentServer + "images/default.jpg") &&
            !photourl.equals("")) {
            Glide.with(this).load(photourl).circleCrop().into(story1)
        } else {
            Glide.with(this).load(R.drawable.default_photo).circleCrop().into(story1)
        }
    }

    /**
     * Runs after onCreate and on every return to the screen. It re-checks the home tab, updates
     * the ad-removal button and refreshes the seen markers.
     */
    override fun onResume() {
        super.onResume()
        val homeItem: MenuItem = bottomNavigationView.menu.findItem(R.id.menu_navigation_home)
        homeItem.isChecked = true
        // The button is visible only while isPremium returns false.
        btnRemoveAds.visibility = if (!isPremium()) View.VISIBLE else View.GONE
        // Runs here so that stories viewed in another screen show as seen on return. Before the
        // story request completes, the lists are empty and nothing changes.
        markSeenStories()
    }

    /**
     * Parses the category JSON from the cache or the server into dataItems, recommendItems and the
     * banner fields. Any missing key or wrong type ends parsing through the empty catch, leaving
     * whatever was filled before the failure.
     */
    fun parseCategories(categoriesJson: String) {
        try {
            // Only dataItems is cleared, so recommendItems grows if this method runs more than
            // once.
            dataItems.clear()

            val jsonobj = JSONObject(categoriesJson)
            val result = jsonobj.get("data") as JSONArray
            val banner = jsonobj.get("banner") as JSONArray
            val pdata = jsonobj.get("personaldata") as JSONArray
            val banobj = banner.get(0) as JSONObject
            bannerImage = banobj.get("img") as String
            // Drops the last four characters, assumed to be an extension such as ".jpg", and
            // appends "1.webp". For example, ".../banner.jpg" becomes ".../banner1.webp".
            bannerImage = bannerImage.substring(0, bannerImage.length - 4)
            bannerImage += "1.webp"
            val idstring = banobj.get("idstring") as String
            bannerTitle = banobj.get("title") as String

            // Each "data" entry must hold string values for source, qsource and lang; a missing or
            // non-string value throws and stops parsing.
            for (i in 0 until result.length() - 1) {
                val obj = result.get(i) as JSONObject
                val source = obj.get("source") as String
                val qsource = obj.get("qsource") as String
                val lang = obj.get("lang") as String
                dataItems.add(CategoryItem(source, qsource, lang))
            }

            // "personaldata" entries also need a string "duration" and feed the horizontal
            // recommendation list.
            for (i in 0 until pdata.length() - 1) {
                val pobj = pdata.get(i) as JSONObject
                val psource = pobj.get("source") as String
                val pqsource = pobj.get("qsource") as String
                val plang = pobj.get("lang") as String
                val pduration = pobj.get("duration") as String
                recommendItems.add(RecipeSummary(psource, pqsource, plang, pduration))
            }
        } catch (e: Exception) {}
    }

    /**
     * Fetches story JSON on the IO dispatcher and, on the main thread, appends it to the four
     * story lists. It then loads the story thumbnails and makes them visible. Nothing is shown
     * unless the response contains the "kitchenstories" key.
     */
    fun loadStoriesFromServer(urlarg: String) {
        val storiesUrl = try { URL(urlarg) } catch (e: MalformedURLException) { null }
        val storiesRequest = lifecycleScope.async(Dispatchers.IO) {
            try {
                storiesUrl?.readText()
            } catch (e: IOException) {
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // As with the category request, a failed read becomes "null" or "kotlin.Unit" and
            // fails the contains check below.
            val stories = storiesRequest.await().toString()
            if (stories.contains("\"kitchenstories\"")) {
                try {
                    val jsonstories = JSONObject(stories)
                    val videofeed = jsonstories.get("videofeed") as JSONArray
                    val kitchenstories = jsonstories.get("kitchenstories") as JSONArray
                    val userphotos = jsonstories.get("userphotos") as JSONArray
                    val userrecipes = jsonstories.get("userrecipes") as JSONArray
                    // The four arrays are parsed in order inside one try. A bad entry in an
                    // earlier array stops the later arrays from being read, but the thumbnail
                    // block below still runs.
                    for (i in 0 until videofeed.length() - 1) {
                        val vobj = videofeed.get(i) as JSONObject
                        val storyurl = vobj.get("storyurl") as String
                        val storyimgurl = vobj.get("storyimgurl") as String
                        val storytitle = vobj.get("storytitle") as String
                        val storydesc = vobj.get("storydesc") as String
                        val auther = vobj.get("auther") as String
                        val autherimg = vobj.get("autherimg") as String
                        videoFeedStories.add(VideoItem(storyurl, storyimgurl, storytitle, storydesc, auther, autherimg))
                    }
                    for (i in 0 until kitchenstories.length() - 1) {
                        val kobj = kitchenstories.get(i) as JSONObject
                        val storyurl = kobj.get("storyurl") as String
                        val storyimgurl = kobj.get("storyimgurl") as String
                        val storytitle = kobj.get("storytitle") as String
                        val storydesc = kobj.get("storydesc") as String
                        val auther = kobj.get("auther") as String
                        val autherimg = kobj.get("autherimg") as String
                        kitchenStories.add(VideoItem(storyurl, storyimgurl, storytitle, storydesc, auther, autherimg))
                    }
                    for (i in 0 until userphotos.length() - 1) {
                        val uobj = userphotos.get(i) as JSONObject
                        val recipeid = uobj.get("recipeid") as String
                        val imageurl = uobj.get("imageurl") as String
                        val username = uobj.get("username") as String
                        val userphoto = uobj.get("userphoto") as String
                        userPhotos.add(UserPhoto(recipeid, imageurl, username, userphoto))
                    }
                    for (i in 0 until userrecipes.length() - 1) {
                        val robj = userrecipes.get(i) as JSONObject
                        val id = robj.get("id") as String
                        val name = robj.get("name") as String
                        val username = robj.get("username") as String
                        val photourl = robj.get("photourl") as String
                        val imageurl = robj.get("imageurl") as String
                        userRecipes.add(RecipeDetail(id, name, username, photourl, imageurl))
                    }
                } catch (e: Exception) {}
                // Removes every "%20" from the app name to build the thumbnail file names. For
                // example, "My%20Recipes" gives ".../images/stories/MyRecipes1.webp" through
                // "MyRecipes4.webp".
                try {
                    val appname = getString(R.string.recipe_appname)
                    val pattern = Pattern.compile("%20")
                    val matcher = pattern.matcher(appname)
                    val trimmed = matcher.replaceAll("")
                    Glide.with(this@HomeActivity).load(contentServer + "images/stories/" + trimmed + "1.webp")
                        .circleCrop().into(story2)
                    Glide.with(this@HomeActivity).load(contentServer + "images/stories/" + trimmed + "2.webp")
                        .circleCrop().into(story3)
                    Glide.with(this@HomeActivity).load(contentServer + "images/stories/" + trimmed + "3.webp")
                        .circleCrop().into(story4)
                    Glide.with(this@HomeActivity).load(contentServer + "images/stories/" + trimmed + "4.webp")
                        .circleCrop().into(story5)
                    // Called here because the lists were just filled; the call from onResume may
                    // have run while they were still empty.
                    markSeenStories()
                    story2.setOnClickListener(KitchenStoryClickListener(this@HomeActivity))
                    story3.setOnClickListener(VideoStoryClickListener(this@HomeActivity, 2))
                    story4.setOnClickListener(PhotoStoryClickListener(this@HomeActivity))
                    story5.setOnClickListener(RecipeStoryClickListener(this@HomeActivity))
                    // The thumbnails become visible only after everything above in this block has
                    // succeeded, so any exception there leaves them hidden.
                    story2.visibility = View.VISIBLE
                    story3.visibility = View.VISIBLE
                    story4.visibility = View.VISIBLE
                    story5.visibility = View.VISIBLE
                } catch (e: Exception) {}
            }
        }
    }

    /**
     * Marks a story thumbnail as seen when the saved marker equals the first item's identifier.
     * That identifier is the URL for kitchen and video stories, the image URL for user photos and
     * the id for user recipes. A newer first item therefore shows as unseen again.
     */
    fun markSeenStories() {
        val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
        if (kitchenStories.isNotEmpty()) {
            val kst = sharedPref.getString("kitchenstoryseen", "")
            // Only the seen background is ever set here, so a thumbnail already marked keeps that
            // background while the activity lives.
            if (kst == kitchenStories[0].url) story2.setBackgroundResource(R.drawable.storyback_seen)
        }
        if (videoFeedStories.isNotEmpty()) {
            val vst = sharedPref.getString("videofeedseen", "")
            if (vst == videoFeedStories[0].url) story3.setBackgroundResource(R.drawable.storyback_seen)
        }
        if (userPhotos.isNotEmpty()) {
            val ups = sharedPref.getString("userphotosseen", "")
            if (ups == userPhotos[0].imageUrl) story4.setBackgroundResource(R.drawable.storyback_seen)
        }
        if (userRecipes.isNotEmpty()) {
            val urs = sharedPref.getString("recipestoryseen", "")
            if (urs == userRecipes[0].id) story5.setBackgroundResource(R.drawable.storyback_seen)
        }
    }

    /**
     * Fills the three top cards, the recommendation row and the category grid from the parsed
     * fields, then starts the story request. It runs once from the cached path or once after a
     * first successful fetch, but not after a stale-cache update.
     */
    fun bindCategoryViews() {
        // The banner image and title come from parseCategories. If parsing failed before the
        // banner was read, both are empty strings.
        Glide.with(this).load(bannerImage).centerCrop().into(image0)
        textview0.text = bannerTitle
        // The second and third cards use fixed images built from the storage base URL and the app
        // name with suffixes "2.webp" and "3.webp".
        Glide.with(this).load(getConfigString("storage_base_url", "https://assets.example") + "/assets/" + "topimages/" + getString(R.string.recipe_appname) + "2.webp").centerCrop()
            .into(image1)
        textview1.text = getString(R.string.title_all_recipes)
        Glide.with(this).load(getConfigString("storage_base_url", "https://assets.example") + "/assets/" + "topimages/" + getString(R.string.recipe_appname) + "3.webp").centerCrop()
            .into(image2)
        textview2.text = getString(R.string.title_top_recipes)

        card0.setOnClickListener(BannerOrPrivacyClickListener(this, 2))
        card1.setOnClickListener(ActionClickListener(this, 4))

        // The recommendation row is set up in its own try, so a failure here does not stop the
        // grid or the story request below.
        try {
            val typedValue: TypedValue = TypedValue()
            theme.resolveAttribute(R.attr.colorSecondary, typedValue, true)
            val color: Int = typedValue.data
            // The theme's colorSecondary is resolved at run time so that the smaller second line
            // follows the current light or dark theme. The int value is inserted into a font tag.
            recommendheadingTextview.text = Html.fromHtml(
                getString(R.string.title_recomended) + "<br>" +
                "<font color='" + color + "'><small>" + getString(R.string.title_you) + "</small></font>", 0)
            val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            reciperecommendRecyclerview.setLayoutManager(layoutManager)
            val adapter: HomeRecipeAdapter = HomeRecipeAdapter(this, this, recommendItems)
            reciperecommendRecyclerview.setAdapter(adapter)
            recommendmoreTextview.setOnClickListener(MoreRecipesOrShareListsClickListener(this, 3))
        } catch (e: Exception) {}

        // The number of grid columns comes from an integer resource, so it can differ between
        // resource configurations.
        val layoutManager: GridLayoutManager = GridLayoutManager(this, resources.getInteger(R.integer.cell_count))
        recyclerhome.setLayoutManager(layoutManager)
        val adapter: CategoryAdapter = CategoryAdapter(this, this, dataItems)
        recyclerhome.setAdapter(adapter)

        // The profile thumbnail gets its listener here, which means it does nothing until
        // categories have been bound.
        story1.setOnClickListener(ProfileStoryClickListener(this))
        try {
            // Uses the same query parameters as the category URL, with a different endpoint for
            // story data.
            loadStoriesFromServer(contentServer + getString(R.string.pqaro) + "/commoncodes/storyviewdata.php?userid=" + androidId +
                "&appname=" + getString(R.string.recipe_appname) + "&lang=" + lang + "&region=" + region +
                "&catname=" + getString(R.string.recipe_catname) + "&appvideos=" + getString(R.string.recipe_appvideos))
        } catch (e: Exception) {}
    }
}

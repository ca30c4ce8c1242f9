/*
 * Shows a thread of comments: either the shared community feed or the reviews for one recipe,
 * chosen by the "frompage" extra. onCreate resolves the theme from preferences, wires the views,
 * builds the list URL and hands it to loadComments. The send button posts through addComment,
 * which reuses loadComments with an add URL. loadComments fetches on the IO dispatcher, then on
 * the main thread rebuilds the shared comments list in place and tells the adapter, which holds
 * that same list, to redraw.
 */
package com.dalnetra.library

import app.recipe.ui.CommentItem
import app.recipe.ui.CommentsAdapter
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class CommentsActivity : AppCompatActivity() {

    private lateinit var toolbar: Toolbar
    lateinit var progressBar: LinearProgressIndicator
    private lateinit var emptyTitleView: TextView
    private lateinit var emptySubtitleView: TextView
    private lateinit var commentInput: EditText
    private lateinit var sendButton: Button
    private lateinit var commentsList: RecyclerView
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var adapter: CommentsAdapter
    private var fromPage: String =""
    private var recipeId: String =""
    var email :String = ""
    var lang :String = ""
    private var photoUrl :String = ""
    private var displayName :String = ""
    /**
     * Passed by reference to the adapter, so loadComments clears and refills it rather than
     * replacing it.
     */
    private val comments = ArrayList<CommentItem>()
    /**
     * 0 selects the light theme and 1 the dark one, applied in onCreate before the layout is
     * inflated.
     */
    private var themeIndex: Int = 0
    lateinit var contentServer: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs: SharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE)
        // 0 follows the system night mode, 1 forces light and 2 forces dark; any other value
        // leaves themeIndex at 0.
        val theme: Int = prefs.getInt("theme_selection", 0)

        lang = prefs.getString("lang", "").toString()
        email = prefs.getString("email", "").toString()
        photoUrl = prefs.getString("photourl", "").toString()
        displayName = prefs.getString("displayname", "").toString()

        val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()

        contentServer = getConfigString("content_server_new", "https://content.example/")

        // Each branch stores the chosen style resource under "theme" with a synchronous commit, so
        // the value is written before this method continues.
        when (theme) {
            0 -> {
                // Get the current system UI mode directly from resources
                val currentUiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

                when (currentUiMode) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        editor.putInt("theme", R.style.AppTheme)
                        editor.commit()
                        themeIndex = 0
                    }
                    Configuration.UI_MODE_NIGHT_YES ->{
                        editor.putInt("theme", R.style.AppTheme_Dark)
                        editor.commit()
                        themeIndex = 1
                    }
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        editor.putInt("theme", R.style.AppTheme)
                        editor.commit()
                        themeIndex = 0
                    }
                }
            }
            1 -> {
                editor.putInt("theme", R.style.AppTheme)
                editor.commit()
                themeIndex = 0
            }
            2 -> {
                editor.putInt("theme", R.style.AppTheme_Dark)
                editor.commit()
                themeIndex = 1
            }
        }

        // setTheme has to run before setContentView so the inflated views pick up the theme's
        // attributes.
        if (themeIndex == 1) {
            setTheme(R.style.AppThemeDark)
        } else {
            setTheme(R.style.AppThemeLight)
        }

        setContentView(R.layout.activity_comments)

        EdgeToEdgeHelper.setupEdgeToEdge(this)

        toolbar= findViewById(R.id.toolbar)
        progressBar = findViewById(R.id.progress_bar_comments)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        emptyTitleView = findViewById(R.id.empty_title)
        emptySubtitleView = findViewById(R.id.empty_subtitle)
        commentsList = findViewById(R.id.comments_list)
        commentInput = findViewById(R.id.edittext_comment)
        sendButton = findViewById(R.id.send_button)


        // A missing extra becomes the text "null" here, which matches neither branch below; url
        // then stays empty, URL("") fails to parse and loadComments shows the server error toast.
        fromPage = intent.getStringExtra("frompage").toString()
        recipeId = intent.getStringExtra("recipeid").toString()

        var url: String =""

        if(fromPage.equals("community"))
        {
            toolbar.title = getString(R.string.app_community)
            emptyTitleView.text = getString(R.string.app_community)
            emptySubtitleView.text = getString(R.string.community_subtext)
            // Cleared so comments posted from the community feed go out with an empty recipeid.
            recipeId = ""
            url = "$contentServer${getString(R.string.imgfolder)}/commoncodes/community.php?lang=${URLEncoder.encode(lang, "UTF-8")}&email=${URLEncoder.encode(email, "UTF-8")}"
        }
        else if(fromPage.equals("reviews"))
        {
            toolbar.title = getString(R.string.community_reviews)
            emptyTitleView.text = getString(R.string.first_review)
            emptySubtitleView.text = getString(R.string.first_review_subtext)
            // Every value is URL-encoded so spaces or ampersands in the language or email cannot
            // break the query string.
            url = "$contentServer${getString(R.string.imgfolder)}/commoncodes/community.php?recipeid=${URLEncoder.encode(recipeId, "UTF-8")}&lang=${URLEncoder.encode(lang, "UTF-8")}&email=${URLEncoder.encode(email, "UTF-8")}"
        }


        gridLayoutManager = GridLayoutManager(this, 1)
        // Reverse layout stacks items from the bottom, so index 0 of comments sits at the bottom
        // of the list.
        gridLayoutManager.setReverseLayout(true);

        commentsList.layoutManager = gridLayoutManager
        adapter = CommentsAdapter(this, this, comments)
        commentsList.adapter = adapter

        loadComments(url)

        sendButton.setOnClickListener {
            addComment()
        }

        // Analytics failures are swallowed so logging cannot stop the screen from opening.
        try{
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            val eventName = "CommentsActivity"
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, eventName)
            firebaseAnalytics.logEvent(getString(R.string.app_name)+"_Comments_Activity", bundle)

        }
        catch (e: Exception)
        {

        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
    private fun addComment() {
        val msg = commentInput.text.toString()
        // Blank or whitespace-only input sends nothing and leaves the progress bar as it was.
        if (msg.isBlank()) return
        progressBar.visibility = View.VISIBLE
        // The add request goes through loadComments, so its response is parsed like a list
        // response, and the progress bar shown above is hidden there once it arrives.
        loadComments("$contentServer${getString(R.string.imgfolder)}/commoncodes/communityadd.php?email=${URLEncoder.encode(email, "UTF-8")}&displayname=${URLEncoder.encode(displayName, "UTF-8")}&photourl=${URLEncoder.encode(photoUrl, "UTF-8")}&recipeid=${URLEncoder.encode(recipeId, "UTF-8")}&msg=${URLEncoder.encode(msg, "UTF-8")}&lang=${URLEncoder.encode(lang, "UTF-8")}")
        // Cleared right after the request starts, before its outcome is known.
        commentInput.setText("")
    }
    fun loadComments(
        urlarg: String
    ) {
        // A malformed address becomes null; readBytes is then skipped, the task yields null, its
        // text "null" lacks the data key, and the error toast shows.
        val url = try {
            URL(urlarg)
        } catch (e: MalformedURLException) {
            null
        }

        // The network read runs off the main thread and is tied to lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        val result = lifecycleScope.async(Dispatchers.IO) {

            try {
                url?.readBytes()?.toString(Charsets.UTF_8)
            } catch (e: IOException) {
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Wait for the IO task to complete
            val serverdata = result.await().toString()
            // A plain substring check picks between the error toast and parsing; any body
            // containing "data" in quotes goes on to JSON parsing.
            if(!serverdata.contains("\"data\"")){
                progressBar.visibility = View.GONE
                Toast.makeText(this@CommentsActivity,getString(R.string.server_error), Toast.LENGTH_SHORT).show()
            }
            else{
                progressBar.visibility = View.GONE
                try {
                    // Cleared before parsing, so an exception partway through leaves only the
                    // items read so far.
                    comments.clear()
                    val json = JSONObject(serverdata)
                    val data = json["data"] as JSONArray
                    for (k: Int in 0 until (data.length() - 1)) {


                        val item = data.get(k) as JSONObject
                        // Each field is cast to String, so a missing key or non-string value
                        // throws and ends the loop through the catch below.
                        val id = item["id"] as String
                        val commentRecipeId = item["recipeid"] as String
                        val msg = item["msg"] as String
                        val source = item["source"] as String
                        val qsource = item["qsource"] as String
                        val commentemail = item["email"] as String
                        val approvestatus = item["approvestatus"] as String
                        val comment = CommentItem().apply {
                            this.commentId = id
                            this.recipeId = commentRecipeId
                            this.body = msg
                            this.author = source
                            this.avatarUrl = qsource
                            this.email = commentemail
                            this.status = approvestatus
                        }


                        comments.add(comment)

                    }

                }
                catch (e: Exception){

                }

                // The empty-state texts show only when nothing was parsed.
                if(comments.size > 0)
                {
                    emptyTitleView.visibility = View.GONE
                    emptySubtitleView.visibility = View.GONE
                }
                else
                {

                    emptyTitleView.visibility = View.VISIBLE
                    emptySubtitleView.visibility = View.VISIBLE

                }
                // Full refresh, because the list was rebuilt as a whole.
                adapter.notifyDataSetChanged()
            }
        }
    }
}

/*
 * Runs the form for creating or editing a recipe of the user's own. onCreate builds the views and
 * the nutrition dialog and wires the photo picker, the nutrition button and the save button. When
 * an id extra is present, it downloads the stored recipe on an IO coroutine and hands the pending
 * result to loadRecipeFromServer on the main thread. The public fields are shared state, reachable
 * by the listeners and helpers that receive this activity. submitRecipe takes a finished request
 * URL, sends it, and either leaves for the recipe grid or keeps the form for another try.
 */
package com.dalnetra.library

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import java.io.IOException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import app.dispatch2.MenuAndUploadHandler
import app.recipe.ui.DialogClickListener
import app.recipe.ui.RecipeSaveClickListener
import app.recipe.ui.loadRecipeFromServer
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString

/**
 * The form for a new recipe of the user's own, or for editing one (extra "id"): photo upload or an
 * image URL, the nutrition dialog, and saving through addrecipe.php / updaterecipe.php.
 */
class AddMyRecipeActivity : AppCompatActivity() {

    /**
     * Set in onCreate from the remote config value, with a fallback. It is the base of both
     * request URLs built here.
     */
    lateinit var contentServer: String
    // "" for a new recipe
    lateinit var recipeId: String
    var selectedFileUri: Uri? = null
    // The uploaded photo's download URL, or the loaded recipe's image
    var imageUrl = ""
    // Eight values joined by "<br>", "-" for an empty one
    @JvmField var nutritionFacts = ""
    /**
     * Form values start as empty strings rather than null, so reading one before it is filled
     * yields "".
     */
    var recipeName = ""
    var recipeDescription = ""
    var recipeIngredients = ""
    var recipeDuration = ""
    var recipeServings = ""
    var recipeCalories = ""
    var recipeCategories = ""

    /**
     * These views are lateinit. Touching one before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressView: View
    lateinit var imageView: ImageView
    lateinit var or: View
    lateinit var eurl: TextView
    lateinit var erecipename: TextView
    lateinit var eservings: TextView
    lateinit var eduration: TextView
    lateinit var calories: TextView
    lateinit var eingredients: TextView
    lateinit var edirections: TextView
    lateinit var englishtags: TextView
    lateinit var create: Button
    // The nutrition dialog's fields
    lateinit var firstFactView: TextView
    lateinit var secondFactView: TextView
    lateinit var thirdFactView: TextView
    lateinit var fourthFactView: TextView
    lateinit var fifthFactView: TextView
    lateinit var sixthFactView: TextView
    lateinit var seventhFactView: TextView
    lateinit var eighthFactView: TextView

    // The picked photo is uploaded by MenuAndUploadHandler.onActivityResult.
    val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), MenuAndUploadHandler(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The stored theme is applied before setContentView, because a theme set after inflation
        // does not restyle views that already exist.
        val prefs = getSharedPreferences("pref", Context.MODE_PRIVATE)
        setTheme(prefs.getInt("theme", R.style.AppTheme))
        setContentView(R.layout.activity_add_myrecipe)
        EdgeToEdgeHelper.setupEdgeToEdge(this)

        // Falls back to the given base URL when the config has no value for the key.
        contentServer = getConfigString("content_server_new", "https://content.example/")

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        progressView = findViewById(R.id.progressBar)
        imageView = findViewById(R.id.imageView)
        or = findViewById(R.id.or)
        eurl = findViewById(R.id.eurl)
        erecipename = findViewById(R.id.erecipename)
        eservings = findViewById(R.id.eservings)
        eduration = findViewById(R.id.eduration)
        calories = findViewById(R.id.calories)
        eingredients = findViewById(R.id.eingredients)
        edirections = findViewById(R.id.edirections)
        englishtags = findViewById(R.id.englishtags)
        create = findViewById(R.id.create)

        // The dialog is built once here and its eight fields are looked up now. The fields
        // therefore stay valid however often the dialog is shown and dismissed.
        val nutritionDialog = Dialog(this)
        nutritionDialog.setContentView(R.layout.dialog_nutrition_input)
        firstFactView = nutritionDialog.findViewById(R.id.fact1)
        secondFactView = nutritionDialog.findViewById(R.id.fact2)
        thirdFactView = nutritionDialog.findViewById(R.id.fact3)
        fourthFactView = nutritionDialog.findViewById(R.id.fact4)
        fifthFactView = nutritionDialog.findViewById(R.id.fact5)
        sixthFactView = nutritionDialog.findViewById(R.id.fact6)
        seventhFactView = nutritionDialog.findViewById(R.id.fact7)
        eighthFactView = nutritionDialog.findViewById(R.id.fact8)
        findViewById<Button>(R.id.nutrition).setOnClickListener(DialogClickListener(0, this, nutritionDialog))

        // The picker is limited to images. Its result arrives in the callback registered with
        // pickMedia.
        findViewById<Button>(R.id.pickImage).setOnClickListener {
            pickMedia.launch(PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build())
        }
        // The user's email, display name, photo URL and language are read from prefs once, now. A
        // missing key becomes "" through the default.
        create.setOnClickListener(
            RecipeSaveClickListener(
                this,
                prefs.getString("email", "").toString(),
                prefs.getString("displayname", "").toString(),
                prefs.getString("photourl", "").toString(),
                prefs.getString("lang", "").toString()
            )
        )

        // Editing: the form is filled from the recipe on the server.
        recipeId = intent.getStringExtra("id") ?: ""
        // An empty id means a new recipe, so nothing is fetched and the form starts blank.
        if (recipeId != "") {
            progressView.visibility = View.VISIBLE
            val url = contentServer + getString(R.string.server_url) + "/commoncodes/myrecipedetail.php?id=" + recipeId
            // Runs the read on the IO dispatcher. An IOException makes the Deferred complete with
            // null instead of throwing.
            val recipe = lifecycleScope.async(Dispatchers.IO) {
                try {
                    URL(url).readText()
                } catch (e: IOException) {
                    null
                }
            }
            // Launched on the main dispatcher so the views can be filled. The loader receives the
            // Deferred itself and decides when to await it.
            lifecycleScope.launch(Dispatchers.Main) { loadRecipeFromServer(recipe, this@AddMyRecipeActivity) }
        }
    }

    // Sends the addrecipe / updaterecipe request built by RecipeSaveClickListener, then opens the
    // user's recipes; on failure the form stays and can be sent again.
    fun submitRecipe(url: String) {
        // The progress bar is shown before the request, and both result branches hide it again.
        progressView.visibility = View.VISIBLE
        val result = lifecycleScope.async(Dispatchers.IO) {
            try {
                // The GET request is the whole submission. Any IOException, including a malformed
                // URL, becomes null.
                URL(url).readText()
            } catch (e: IOException) {
                null
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val answer = result.await()
            progressView.visibility = View.GONE
            // The success test is a substring match, so any answer containing "success" passes. A
            // null answer or any other text takes the failure branch.
            if (answer != null && answer.contains("success")) {
                Toast.makeText(this@AddMyRecipeActivity, getString(R.string.success), Toast.LENGTH_SHORT).show()
                // finish() comes first, so Back from the grid does not return to this form. The
                // activity is not yet destroyed, so startActivity still works.
                finish()
                startActivity(Intent(this@AddMyRecipeActivity, MyRecipesGridActivity::class.java))
            } else {
                create.isClickable = true
                Toast.makeText(this@AddMyRecipeActivity, getString(R.string.hata_seen), Toast.LENGTH_SHORT).show()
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

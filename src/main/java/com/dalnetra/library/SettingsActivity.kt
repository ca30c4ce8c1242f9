/*
 * Builds the settings screen. It first picks a light or dark theme from the stored selection and
 * the system night mode, and only then inflates the layout. It fills the notification, theme,
 * account and version labels from shared preferences and attaches a click listener to each row.
 * Rows that depend on premium status or ad-consent availability are shown or hidden in onResume,
 * so they refresh each time the screen comes back to the foreground. The toolbar up arrow closes
 * the activity, and restartToHome closes the task's activities through finishAffinity and then
 * starts HomeActivity.
 */
package com.dalnetra.library

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import actions.ConsentClickListener
import com.melvonex.cookbook.BuildConfig
import callbacks.ShareAppClickListener
import callbacks.RateAppClickListener
import clicks.LanguagesClickListener
import app.dispatch2.BannerOrPrivacyClickListener
import handlers.PremiumRowClickListener
import listeners.AccountRowClickListener
import app.recipe.ui.TermsOrMyRecipesClickListener
import app.recipe.ui.NotificationToggleListener
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.ShowSettingsDialogListener
import app.util2.getConfigString
import app.util2.isPremium
import app.util2.EdgeToEdgeHelper.setupEdgeToEdge

import com.google.android.material.progressindicator.LinearProgressIndicator

class SettingsActivity : AppCompatActivity() {

    lateinit var toolbar: Toolbar
    /**
     * 0 means the light AppTheme and 1 the dark AppTheme_Dark. It is set in onCreate before any
     * view is inflated.
     */
    var themeMode: Int = 0
    lateinit var themelin: LinearLayout
    lateinit var accountLinearlayout: LinearLayout
    lateinit var profileimg: ImageView
    lateinit var signinTextview: TextView
    lateinit var themestatus: TextView
    lateinit var languages: TextView
    lateinit var premiumlin: LinearLayout
    lateinit var linePremiumlin: View
    lateinit var lang: String
    lateinit var notificationLinearlayout: LinearLayout
    lateinit var notificationstatusTextview: TextView
    lateinit var customerSupport: TextView
    lateinit var rateUs: TextView
    lateinit var shareApp: TextView
    lateinit var privacyPolicy: TextView
    lateinit var terms: TextView
    lateinit var version: TextView
    lateinit var personalizedAds: TextView
    lateinit var linePersonalizedAds: View
    /**
     * Holds the base URL from getConfigString. Here it is used only to recognise the default
     * profile photo URL.
     */
    lateinit var contentServer: String
    lateinit var progressBar: LinearProgressIndicator

    // Shows a restart message and reopens the app from the home screen
    fun restartToHome() {
        val toast: Toast = Toast.makeText(this, this.getString(R.string.restartapp), Toast.LENGTH_SHORT)
        toast.show()
        // The toast is shown before finishing because a toast stays on screen while the activities
        // close. finishAffinity finishes this activity and those below it in the task that share
        // its affinity, and then HomeActivity is started fresh.
        finishAffinity()
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All values come from the private "pref" file. Missing keys fall back to theme 0
        // (system), empty strings and notification2 0.
        val sharedPref = getSharedPreferences("pref", MODE_PRIVATE)
        val theme = sharedPref.getInt("theme_selection", 0)
        val displayname = sharedPref.getString("displayname", "")
        val photourl = sharedPref.getString("photourl", "")
        lang = sharedPref.getString("lang", "").toString()
        val notification2 = sharedPref.getInt("notification2", 0)

        contentServer = getConfigString("content_server_new", "https://content.example/")

        // The same editor is later handed to NotificationToggleListener, so theme and notification
        // writes go through one editor.
        val themedit = getSharedPreferences("pref", MODE_PRIVATE).edit()

        // For theme
        when (theme) {
            // Selection 0 follows the system. UI_MODE_NIGHT_YES gives the dark style and themeMode
            // 1, while NO or UNDEFINED give the light style and themeMode 0. Each branch stores
            // the chosen style under "theme" with commit, which writes synchronously before the
            // code continues.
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
        // setTheme must run before setContentView, or the layout would be inflated with the
        // manifest theme. A selection outside 0..2 writes no "theme" key and leaves themeMode at
        // 0, so the light style is applied.
        if(themeMode == 1){
            setTheme(R.style.AppTheme_Dark)
        }else{
            setTheme(R.style.AppTheme)
        }
        setContentView(R.layout.activity_settings)

        setupEdgeToEdge(this)

        RecipeDatabase(this)


        // Create an object for Toolbar
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar becomes the action bar first so the up arrow and title set below apply to
        // it.
        setSupportActionBar(toolbar)

        // For showing back button in toolbar
        val supportActionBar = getSupportActionBar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // For setting title for Toolbar
        toolbar.setTitle(this.getString(R.string.settings))

        // create an object for theme linear layout
        themelin = findViewById<LinearLayout>(R.id.themelinearlayout)

        themestatus = findViewById<TextView>(R.id.themeStatusTextView)

        languages = findViewById<TextView>(R.id.languagesTextView)

        accountLinearlayout = findViewById<LinearLayout>(R.id.accountLinearlayout)

        profileimg = findViewById<ImageView>(R.id.profileImage)

        signinTextview = findViewById<TextView>(R.id.signinTextView)

        premiumlin = findViewById<LinearLayout>(R.id.premiumLinearlayout)

        linePremiumlin = findViewById<View>(R.id.linePremium)

        notificationLinearlayout = findViewById<LinearLayout>(R.id.notificationLinearlayout)
        notificationstatusTextview = findViewById<TextView>(R.id.notificationStatusTextView)

        customerSupport = findViewById<TextView>(R.id.customerSupport)
        rateUs = findViewById<TextView>(R.id.rateUs)
        shareApp = findViewById<TextView>(R.id.shareApp)
        privacyPolicy = findViewById<TextView>(R.id.privacyPolicy)
        terms = findViewById<TextView>(R.id.terms)
        personalizedAds = findViewById<TextView>(R.id.personalizedAdsTextView)
        linePersonalizedAds = findViewById<View>(R.id.linePersonalizedAds)
        version = findViewById<TextView>(R.id.version)
        progressBar = findViewById<LinearProgressIndicator>(R.id.progressIndicator)

        // A notification2 value of 0, which is also the default when the key is unset, shows ON.
        // Any other value shows OFF. Both labels are literal strings, not resources.
        if (notification2 == 0) {
            notificationstatusTextview.setText("ON")
        }
        else {
            notificationstatusTextview.setText("OFF")
        }

        // The listener gets the same preferences and editor that this screen read from.
        notificationLinearlayout.setOnClickListener(NotificationToggleListener(this, sharedPref, themedit))

        // For setting the theme status textview
        when (theme) {
            // Values outside 0..2 leave the layout's own text in themestatus.
            0 -> {
                themestatus.setText(this.getString(R.string.systemdefault))
            }
            1 -> {
                themestatus.setText(this.getString(R.string.lighttheme))
            }
            2 -> {
                themestatus.setText(this.getString(R.string.darktheme))
            }
        }

        languages.setOnClickListener(LanguagesClickListener(this))


        // For defining operation to perform when clicking the theme linear layout
        themelin.setOnClickListener(ShowSettingsDialogListener(this))


        // A stored display name counts as signed in, so the avatar and the name are shown.
        // Otherwise the avatar is hidden and signinTextview keeps its layout text.
        if(displayname != ""){
            profileimg.setVisibility(View.VISIBLE)
            signinTextview.setText(displayname)
            if(photourl ==  "$contentServer" + "images/default.jpg" || photourl == "") {
                com.bumptech.glide.Glide.with(this).load(R.mipmap.default_image).circleCrop().into(profileimg)
            } else {
                com.bumptech.glide.Glide.with(this).load(photourl).circleCrop().into(profileimg)
            }
        }else{
            profileimg.setVisibility(View.GONE)
        }

        accountLinearlayout.setOnClickListener(AccountRowClickListener(this))

        // Appends the version name to the layout's label after a space, so the shown text depends on
        // both.
        version.setText("${version.getText()} ${BuildConfig.VERSION_NAME}")

        premiumlin.setOnClickListener(PremiumRowClickListener(this))

        customerSupport.setOnClickListener(com.applovin.mediation.nativeAds.ImageZoomOrSupportClickListener(this, 4))

        rateUs.setOnClickListener(RateAppClickListener(this))

        shareApp.setOnClickListener(ShareAppClickListener(this))

        // For defining the operation to perform when clicking privacypolicy textview
        privacyPolicy.setOnClickListener(BannerOrPrivacyClickListener(this, 3))

        // For defining the operation to perform when clicking terms textview
        terms.setOnClickListener(TermsOrMyRecipesClickListener(this, 0))


        personalizedAds.setOnClickListener(ConsentClickListener(this))

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        // Only the toolbar up arrow is handled here, and it finishes the activity. The item is
        // still passed to super, and super's result is returned.
        if (id == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)

    }

    override fun onResume() {
        super.onResume()

        // Premium and consent rows are set here rather than in onCreate, so their visibility is
        // recomputed on every resume. Premium users do not see the premium row.
        var premium = (isPremium())

        if(premium){
            premiumlin.setVisibility(View.GONE)
        }else{
            premiumlin.setVisibility(View.VISIBLE)
        }

        // The personalized-ads row appears only when PremiumHelper reports that consent is
        // available.
        if (com.telriro.premiumhelper.PremiumHelper.getInstance().isConsentAvailable()) {
            personalizedAds.setVisibility(View.VISIBLE)
        } else {
            personalizedAds.setVisibility(View.GONE)
        }

        // For disabling premium line
        if(isPremium()){
            linePremiumlin.setVisibility(View.GONE)
        }else{
            linePremiumlin.setVisibility(View.VISIBLE)
        }

        // The personalized-ads divider follows the same consent check as its row.
        if(com.telriro.premiumhelper.PremiumHelper.getInstance().isConsentAvailable()) {
            linePersonalizedAds.setVisibility(View.VISIBLE)
        }else {
            linePersonalizedAds.setVisibility(View.GONE)
        }

        // Premium users see the support row labelled as a feature request. The click listener set
        // in onCreate is the same in both cases.
        if(isPremium()){
            customerSupport.setText(this.getString(R.string.featurerequest))
        }else{
            customerSupport.setText(this.getString(R.string.customersupport))
        }

    }
}

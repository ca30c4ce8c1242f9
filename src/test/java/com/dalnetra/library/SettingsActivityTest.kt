/*
 * Checks the settings screen. The theme dialog stores a night mode, applies it through
 * AppCompatDelegate, and restarts at the home screen. The notifications row unsubscribes from and
 * resubscribes to messaging topics, and the other rows each start their own activity or intent. A
 * new instance is built after each change to prove the choice was stored and read back on
 * creation. The premium flag on PremiumHelper is global, so the @After hook clears it to keep
 * later tests unpaid.
 */
package com.dalnetra.library

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.messaging.FirebaseMessaging
import com.melvonex.cookbook.*
import com.telriro.premiumhelper.PremiumHelper
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

/** Settings: theme dialog, notifications toggle, and the rows that lead elsewhere. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    companion object { @BeforeClass @JvmStatic fun servers() = TestServers.start() }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    // Opens the theme dialog, clicks the option view with the given id and returns the resulting
    // process-wide night mode; the tests below show option 3 giving dark and option 2 giving
    // light.
    private fun theme(s: SettingsActivity, option: Int): Int {
        s.themelin.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        return AppCompatDelegate.getDefaultNightMode()
    }

    @After
    fun unpaid() { PremiumHelper.getInstance().activePurchase = false }

    @Test
    fun themeChoiceIsStoredAppliedAndRestartsAtHome() {
        TestServers.phone()
        val s = settings()
        // With no stored choice the status reads system default.
        assertEquals(app.getString(R.string.systemdefault), s.themestatus.text)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, theme(s, R.id.txtViewSettingsOption3))
        assertEquals(app.getString(R.string.restartapp), ShadowToast.getTextOfLatestToast())
        // Choosing a theme closes this screen at once, and the queued intent shows the restart
        // goes to the home screen.
        assertTrue(s.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val dark = settings()
        assertEquals(app.getString(R.string.darktheme), dark.themestatus.text)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, theme(dark, R.id.txtViewSettingsOption2))
        assertEquals(app.getString(R.string.lighttheme), settings().themestatus.text)
    }

    @Test
    fun notificationsToggleOffAndOnWithTheTopics() {
        TestServers.phone()
        val topics = { FirebaseMessaging.getInstance().topics }
        // Subscribing beforehand makes the screen open with notifications ON, so the first click
        // turns them off.
        FirebaseMessaging.getInstance().subscribeToTopic("recipe_")
        val s = settings()
        assertEquals("ON", s.notificationstatusTextview.text)
        s.notificationLinearlayout.performClick()
        // The toggle completes asynchronously, so the label is polled instead of read at once.
        TestServers.idleUntil(2) { s.notificationstatusTextview.text == "OFF" }
        assertFalse(topics().contains("recipe_"))
        val again = settings()
        assertEquals("OFF", again.notificationstatusTextview.text)
        again.notificationLinearlayout.performClick()
        TestServers.idleUntil(2) { again.notificationstatusTextview.text == "ON" }
        assertEquals(View.GONE, again.progressBar.visibility)
        // Turning notifications back on restores recipe_ and also adds at least one topic starting
        // with recipes__zone.
        assertTrue(topics().contains("recipe_") && topics().any { it.startsWith("recipes__zone") })
    }

    @Test
    fun rowsOpenLanguagesAccountShareSupportAndPrivacyAndPremiumHidesItsRow() {
        TestServers.phone()
        val s = settings()
        // Clicks the view and returns the intent it started, taking it off the queue.
        val opened = { v: View -> v.performClick(); shadowOf(app).nextStartedActivity }
        assertEquals(LanguageActivity::class.java.name, opened(s.languages).component!!.className)
        assertEquals(UserProfileActivity::class.java.name, opened(s.accountLinearlayout).component!!.className)
        // Sharing goes through a chooser, so the real share intent is the chooser's EXTRA_INTENT.
        val share = opened(s.shareApp).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
        assertEquals(Uri.parse(app.getString(R.string.ph_privacy_url)), opened(s.privacyPolicy).data)
        assertTrue(s.version.text.endsWith(" " + BuildConfig.VERSION_NAME))
        assertEquals(Uri.parse("mailto:support@mail.example"), opened(s.customerSupport).data)
        assertEquals(View.VISIBLE, s.premiumlin.visibility)
        // Only screens created after the flag is set hide the premium row, which is why a new
        // instance is built.
        PremiumHelper.getInstance().activePurchase = true
        val premium = settings()
        assertEquals(View.GONE, premium.premiumlin.visibility)
        assertEquals(app.getString(R.string.featurerequest), premium.customerSupport.text)
    }
}

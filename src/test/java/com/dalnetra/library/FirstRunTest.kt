/*
 * Walks the first-run flow by building each activity from the intent the previous one started. At
 * each step it checks what that screen writes: "lang" and the application locales from the
 * language screen, "welcome_done" from the intro, and PremiumHelper's "intro_complete".
 * intro_complete lives in PremiumHelper's own preferences, so reset() clears it after each test
 * and the next launch starts as a first run again.
 */
package com.dalnetra.library

import android.app.Activity
import android.view.*
import android.widget.*
import androidx.appcompat.app.AppCompatDelegate
import com.melvonex.cookbook.TestServers
import com.telriro.premiumhelper.PremiumHelper
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** The first run: launcher -> language -> intro -> home; once welcomed, a language choice goes straight home. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    companion object { @BeforeClass @JvmStatic fun servers() = TestServers.start() }

    private val app get() = RuntimeEnvironment.getApplication()
    private val pref get() = app.getSharedPreferences("pref", 0)
    private val ph get() = PremiumHelper.getInstance().preferences

    @After
    fun reset() { ph.edit().remove("intro_complete").commit() }

    /** Builds the activity the last one started (with [launcher], the launcher's first), as the phone does. */
    private fun next(launcher: Boolean = false): Activity {
        val intent = if (launcher) app.packageManager.getLaunchIntentForPackage(app.packageName)!! else shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().let { return if (launcher) next() else it }
    }

    /**
     * Collects every Button in the view tree depth-first, so last() is the final button in layout
     * order.
     */
    private fun buttons(v: View): List<Button> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else listOfNotNull(v as? Button)

    @Test
    fun languageThenTheIntroSlidesThenHome() {
        TestServers.phone()
        // intro_complete is cleared before launching, so the launcher's next screen is the
        // language screen.
        ph.edit().remove("intro_complete").commit()
        val language = next(launcher = true) as LanguageActivity
        language.findViewById<RadioButton>(R.id.rb_pt).isChecked = true
        language.findViewById<View>(R.id.language_continue).performClick()
        assertTrue(language.isFinishing)
        assertEquals("pt-BR", pref.getString("lang", null))
        assertEquals("pt-BR", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val intro = next() as IntroductionActivity
        val forward = buttons(intro.window.decorView).last()
        // Four forward clicks reach the last slide, where the button reads done; welcome_done
        // stays 0 until that button is clicked.
        repeat(4) { forward.performClick() }
        assertEquals(app.getString(R.string.done), forward.text)
        assertEquals(0, pref.getInt("welcome_done", 0))
        forward.performClick()
        assertEquals(1, pref.getInt("welcome_done", 0))
        assertTrue(intro.isFinishing)
        assertTrue(next() is HomeActivity)
    }

    @Test
    fun skipTheIntroThenALaterLanguageChoiceGoesHomeAndCompletesTheIntro() {
        TestServers.phone()
        // Opens the language screen and continues with the default choice, which stores "en".
        val go = { Robolectric.buildActivity(LanguageActivity::class.java).setup().get().also { it.findViewById<View>(R.id.language_continue).performClick() } }
        go()
        assertEquals("en", pref.getString("lang", null))
        buttons(next().window.decorView).first { it.text == app.getString(R.string.skip) }.performClick()
        assertEquals(1, pref.getInt("welcome_done", 0))
        assertTrue(next() is HomeActivity)
        // Once welcome_done is 1, a language choice finishes the screen and goes straight home. It
        // also sets intro_complete, after which the launcher opens home directly.
        assertTrue(go().isFinishing)
        assertTrue(next() is HomeActivity)
        assertTrue(ph.getBoolean("intro_complete", false))
        assertTrue(next(launcher = true) is HomeActivity)
    }
}

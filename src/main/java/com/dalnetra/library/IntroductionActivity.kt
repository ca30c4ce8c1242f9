/*
 * Shows a five-slide onboarding intro, styled dark or light from the stored "theme_selection"
 * preference, then hands off to HomeActivity. onCreate resolves themeMode first, because both the
 * slide colors and applySystemBars read it, and it also writes the matching style into the "theme"
 * preference. applySystemBars runs at the end of onCreate and again on every onResume, so bar
 * colors and insets are reapplied whenever the activity returns to the foreground. Done and Skip
 * take the same exit: store "welcome_done" = 1, set the introDone flag from app.util2, start
 * HomeActivity and finish.
 */
package com.dalnetra.library

import app.util2.BottomInsetsListener

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import app.util2.introDone

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

import com.github.appintro.AppIntro
import com.github.appintro.AppIntroFragment

class IntroductionActivity : AppIntro() {

    /**
     * 1 means dark and 0 means light; only onCreate changes it, so it stays 0 until the theme has
     * been resolved.
     */
    var themeMode = 0

    /**
     * Gives the status bar, navigation bar, window background and root content view one shared
     * color: #1C1C1E when themeMode is 1, otherwise white. It reads themeMode, so it must run
     * after onCreate has resolved the theme.
     */
    fun applySystemBars() {
        showStatusBar(true)

        val barColor = if (themeMode == 1) "#1C1C1E".toColorInt() else "#ffffff".toColorInt()
        setStatusBarColor(barColor)
        setNavBarColor(barColor)

        // The same style object is passed for both the status and the navigation bar, so both get
        // icons suited to the light or dark background.
        val isLightMode = themeMode != 1

        // Enable edge-to-edge for this activity window with transparent system bar styles
        val barStyle = if (isLightMode) SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT) else SystemBarStyle.dark(Color.TRANSPARENT)
        enableEdgeToEdge(barStyle, barStyle)

        // The contrast flags only exist from API 29, so older devices skip this. Turning them off
        // keeps the system from drawing its own scrim over the now transparent bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        // --- Window Background ---
        window.setBackgroundDrawable(barColor.toDrawable())

        // --- Insets Handling ---
        // Apply insets to the content view
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // The first child of the content frame is the intro's layout root. If it is not there yet,
        // the safe call skips the background and insets setup entirely.
        val mainContentView = contentView?.getChildAt(0)
        mainContentView?.let {
            it.setBackgroundColor(barColor) // Set content view background

            // Apply the listener so the content avoids overlapping the system bars
            val setInsets = BottomInsetsListener(it, null, emptyList())
            // requestApplyInsets below makes this listener run right away instead of waiting for
            // the next insets change.
            ViewCompat.setOnApplyWindowInsetsListener(it, setInsets)

            // Request initial insets dispatch
            ViewCompat.requestApplyInsets(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        var pref = getSharedPreferences("pref", MODE_PRIVATE)
        // Selection 0 follows the device night mode, 1 forces light and 2 forces dark. Any other
        // value leaves themeMode at 0 and writes nothing to "theme". For example, selection 0 on a
        // device in night mode sets themeMode to 1, stores AppTheme_Dark and applies Theme_Dark.
        val themeSelection = pref.getInt("theme_selection", 0)
        val editor = getSharedPreferences("pref", MODE_PRIVATE).edit()

        // apply chosen theme
        when (themeSelection) {
            0 -> {
                // Masking uiMode keeps only the night bits. If the night mode is undefined, the
                // code treats it as light, the same as NIGHT_NO.
                when (resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        themeMode = 1
                        editor.putInt("theme", R.style.AppTheme_Dark).commit()
                    }
                    Configuration.UI_MODE_NIGHT_NO -> {
                        themeMode = 0
                        editor.putInt("theme", R.style.AppTheme).commit()
                    }
                    Configuration.UI_MODE_NIGHT_UNDEFINED ->{
                        editor.putInt("theme", R.style.AppTheme).commit()
                        themeMode = 0
                    }
                }
            }
            1 -> {
                themeMode = 0
                editor.putInt("theme", R.style.AppTheme).commit()
            }
            2 -> {
                themeMode = 1
                editor.putInt("theme", R.style.AppTheme_Dark).commit()
            }
        }

        if (themeMode == 1) {
            setTheme(R.style.Theme_Dark)
        } else {
            setTheme(R.style.Theme)
        }

        // create intro activity slides from resources included in app
        try {

            // if using dark theme use these theming colors
            if (themeMode == 1) {
                // All five dark slides share the same background and text colors and the same two
                // animation resources. Only the title, description and drawable resources change
                // from slide to slide.
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.intro_title1),
                        getString(R.string.intro_description1),
                        R.drawable.fastfood,
                        "#1C1C1E".toColorInt(),
                        "#EDEDED".toColorInt(),
                        "#c7c7c7".toColorInt(),
                        R.anim.fade_in,
                        R.anim.test
                    )
                )
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.intro_title2), getString(R.string.intro_description2),
                        R.drawable.funnel, "#1C1C1E".toColorInt(), "#EDEDED".toColorInt(),
                        "#c7c7c7".toColorInt(), R.anim.fade_in, R.anim.test
                    )
                )
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.intro_title3), getString(R.string.intro_description3),
                        R.drawable.share, "#1C1C1E".toColorInt(), "#EDEDED".toColorInt(),
                        "#c7c7c7".toColorInt(), R.anim.fade_in, R.anim.test
                    )
                )
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.intro_title4), getString(R.string.intro_description4),
                        R.drawable.image, "#1C1C1E".toColorInt(), "#EDEDED".toColorInt(),
                        "#c7c7c7".toColorInt(), R.anim.fade_in, R.anim.test
                    )
                )
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.intro_title5), getString(R.string.intro_description5),
                        R.drawable.settings, "#1C1C1E".toColorInt(), "#EDEDED".toColorInt(),
                        "#c7c7c7".toColorInt(), R.anim.fade_in, R.anim.test
                    )
                )
                // These colors match the dark slide background and text, so the bottom bar blends
                // in. #909090 is the dimmer second indicator color.
                setBarColor("#1C1C1E".toColorInt())
                setSeparatorColor("#EDEDED".toColorInt())
                setColorSkipButton("#EDEDED".toColorInt())
                setColorDoneText("#EDEDED".toColorInt())
                setIndicatorColor("#EDEDED".toColorInt(), "#909090".toColorInt())
                setNextArrowColor("#EDEDED".toColorInt())

            } else {
                // otherwise use light theme colors
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.intro_title1),
                        getString(R.string.intro_description1),
                        R.drawable.fastfood,
                        "#ffffff".toColorInt(),
                        "#000000".toColorInt(),
                        "#000000".toColorInt(),
                        R.anim.fade_in,
                        R.anim.test
                    )
                )
                // The light slides follow the same pattern as the dark ones: white background,
                // black text, and the same strings and drawables.
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.intro_title2), getString(R.string.intro_description2),
                        R.drawable.funnel, "#ffffff".toColorInt(), "#000000".toColorInt(),
                        "#000000".toColorInt(), R.anim.fade_in, R.anim.test
                    )
                )
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.intro_title3), getString(R.string.intro_description3),
                        R.drawable.share, "#ffffff".toColorInt(), "#000000".toColorInt(),
                        "#000000".toColorInt(), R.anim.fade_in, R.anim.test
                    )
                )
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.intro_title4), getString(R.string.intro_description4),
                        R.drawable.image, "#ffffff".toColorInt(), "#000000".toColorInt(),
                        "#000000".toColorInt(), R.anim.fade_in, R.anim.test
                    )
                )
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.intro_title5), getString(R.string.intro_description5),
                        R.drawable.settings, "#ffffff".toColorInt(), "#000000".toColorInt(),
                        "#000000".toColorInt(), R.anim.fade_in, R.anim.test
                    )
                )
                setBarColor("#ffffff".toColorInt())
                // Here the controls take their colors from color resources rather than hex
                // literals. The purple_500 resource is the second indicator color.
                setSeparatorColor(ContextCompat.getColor(this, R.color.black))
                setColorSkipButton(ContextCompat.getColor(this, R.color.black))
                setColorDoneText(ContextCompat.getColor(this, R.color.black))
                setIndicatorColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    ), ContextCompat.getColor(this, R.color.purple_500)
                )
                setNextArrowColor(ContextCompat.getColor(this, R.color.black))
            }
            // The skip and done labels are shared by both themes and set only after all slides are
            // added.
            setSkipText(getString(R.string.skip))
            setDoneText(getString(R.string.done))

        } catch (e: Exception) {
            // Set welcome as done if intro not created successfully
            editor.putInt("welcome_done", 1)
            // The intro is still shown after this. Only the stored flag changes, and
            // applySystemBars below still runs.
            editor.commit()
        }
        applySystemBars()
    }

    /**
     * commit writes synchronously, so "welcome_done" is on disk before HomeActivity starts. finish
     * removes the intro, so pressing back from HomeActivity does not return here.
     */
    override fun onDonePressed(currentFragment: Fragment?) {

        // once the Done button is pressed, go to HomeActivity
        super.onDonePressed(currentFragment)
        val editor = getSharedPreferences("pref", MODE_PRIVATE).edit()
        editor.putInt("welcome_done", 1)
        editor.commit()
        // introDone is set along with the stored preference, so code that reads the flag in memory
        // sees the intro as finished without reloading preferences.
        introDone = true
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Skipping is treated exactly like finishing: the same flag, preference and navigation, so a
     * skipped intro is not offered again through "welcome_done".
     */
    override fun onSkipPressed(currentFragment: Fragment?) {

        // once the Skip button is pressed, go to HomeActivity
        super.onSkipPressed(currentFragment)
        val editor = getSharedPreferences("pref", MODE_PRIVATE).edit()
        editor.putInt("welcome_done", 1)
        editor.commit()
        introDone = true
        startActivity(Intent(this, HomeActivity::class.java))
        finish()

    }

    /**
     * Reapplies bar colors and insets each time the activity resumes, on top of the call at the
     * end of onCreate.
     */
    public override fun onResume() {
        super.onResume()
        applySystemBars()
    }
}

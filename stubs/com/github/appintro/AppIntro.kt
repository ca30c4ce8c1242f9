// Stand-in for AppIntro (com.github.appintro.AppIntro; Maven Central has only the 2017 support-library build under another
// package): an activity that shows the added slides one at a time above a bar with Skip, page dots and Next/Done.
// Skip calls onSkipPressed, Done (on the last slide) onDonePressed, with the slide shown.
package com.github.appintro

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Extends FragmentActivity, whereas the library's AppIntro is built on AppCompatActivity, so
 * AppCompat's theme handling and getSupportActionBar are not available to subclasses here.
 */
abstract class AppIntro : FragmentActivity() {
    private val slides = mutableListOf<Fragment>()
    private var current = -1
    private lateinit var bar: LinearLayout
    private lateinit var separator: View
    private lateinit var skip: Button
    private lateinit var next: Button
    private lateinit var dots: TextView
    private var doneText: CharSequence = "Done"
    private var doneColor = Color.WHITE
    private var arrowColor = Color.WHITE
    private var dotSelected = Color.WHITE
    private var dotUnselected = Color.GRAY
    private val containerId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        skip = Button(this).apply { text = "Skip"; setOnClickListener { onSkipPressed(slides.getOrNull(current)) } }
        next = Button(this).apply { setOnClickListener { if (current == slides.size - 1) onDonePressed(slides.getOrNull(current)) else show(current + 1) } }
        dots = TextView(this).apply { gravity = Gravity.CENTER }
        bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(skip)
            addView(dots, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(next)
        }
        separator = View(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).apply { id = containerId }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            addView(separator, MATCH_PARENT, 1)
            addView(bar, MATCH_PARENT, WRAP_CONTENT)
        })
    }

    override fun onStart() {
        super.onStart()
        if (current < 0 && slides.isNotEmpty()) show(0)
    }

    private fun show(index: Int) {
        current = index
        // Each slide replaces the one before in a single container, so slides cannot be swiped as
        // in the library's ViewPager; only the Next button moves forward, and nothing moves back.
        supportFragmentManager.beginTransaction().replace(containerId, slides[index]).commitNow()
        val last = index == slides.size - 1
        next.text = if (last) doneText else "→"
        next.setTextColor(if (last) doneColor else arrowColor)
        val text = SpannableStringBuilder()
        slides.indices.forEach { i ->
            text.append("● ", ForegroundColorSpan(if (i == index) dotSelected else dotUnselected), 0)
        }
        dots.text = text
    }

    fun addSlide(fragment: Fragment) { slides += fragment }

    fun setBarColor(color: Int) = bar.setBackgroundColor(color)

    fun setSeparatorColor(color: Int) = separator.setBackgroundColor(color)

    fun setColorSkipButton(color: Int) = skip.setTextColor(color)

    fun setColorDoneText(color: Int) { doneColor = color }

    fun setNextArrowColor(color: Int) { arrowColor = color }

    fun setIndicatorColor(selectedIndicatorColor: Int, unselectedIndicatorColor: Int) {
        dotSelected = selectedIndicatorColor
        dotUnselected = unselectedIndicatorColor
    }

    fun setSkipText(text: CharSequence?) { skip.text = text }

    fun setDoneText(text: CharSequence?) { doneText = text ?: "" }

    fun showStatusBar(show: Boolean) =
        if (show) window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) else window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    fun setStatusBarColor(color: Int) { window.statusBarColor = color }

    fun setNavBarColor(color: Int) { window.navigationBarColor = color }

    open fun onSkipPressed(currentFragment: Fragment?) {}

    open fun onDonePressed(currentFragment: Fragment?) {}
}

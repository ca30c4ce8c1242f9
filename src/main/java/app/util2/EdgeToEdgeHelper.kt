/*
 * Enables edge-to-edge drawing for an activity and wires up its inset handling. Bar icon styles
 * follow the saved theme, the window and root get the surface color, and the ad containers and
 * known bottom views go to a BottomInsetsListener on the content root. Base bottom margins and
 * paddings are recorded first, so inset passes add to the originals. Views are found by id, so
 * setup only takes effect once the layout is set.
 */
package app.util2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import com.dalnetra.library.R
import java.util.WeakHashMap

object EdgeToEdgeHelper {
    @JvmStatic
    fun setupEdgeToEdge(activity: ComponentActivity) = with(activity) {
        val prefs = getSharedPreferences("pref", Context.MODE_PRIVATE)
        // Any saved style other than AppTheme_Dark counts as light.
        val themeId = prefs.getInt("theme", R.style.AppTheme)
        val isDarkTheme = themeId == R.style.AppTheme_Dark

        val topContainer = findViewById<View>(R.id.ad_container_top)

        enableEdgeToEdge(
            when {
                // A top container gets the primary color below, so the status bar uses the dark
                // style whatever the theme.
                topContainer != null -> SystemBarStyle.dark(Color.TRANSPARENT)

                isDarkTheme -> SystemBarStyle.dark(Color.TRANSPARENT)

                else -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            },
            when {
                isDarkTheme -> SystemBarStyle.dark(Color.TRANSPARENT)

                else -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            }
        )

        val container = findViewById<ViewGroup>(android.R.id.content)
        // With no content child there is nothing to pad, so setup stops after enabling
        // edge-to-edge.
        val contentRoot: View = container?.getChildAt(0) ?: return@with
        val backgroundColor =
            theme.obtainStyledAttributes(intArrayOf(R.attr.colorSurface))
                .let {
                    val color = it.getColor(0, Color.BLACK)
                    it.recycle()
                    color
                }

        val primaryColor =
            theme.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary)).let {
                val color = it.getColor(0, Color.BLACK)
                it.recycle()
                color
            }

        window.setBackgroundDrawable(ColorDrawable(backgroundColor))
        if (contentRoot.background == null) {
            contentRoot.setBackgroundColor(backgroundColor)
        }

        val topBar: View = topContainer ?: contentRoot
        if (topContainer != null) topContainer.setBackgroundColor(primaryColor)

        val bottomBar = findViewById<View>(R.id.ad_container_bottom)
        val bottomViews = buildList<View> {
            findViewById<View>(R.id.cardScannedData)?.let { add(it) }
            findViewById<View>(R.id.bottomNav)?.let { add(it) }
            findViewById<View>(R.id.itemAppSubFragment)?.let { add(it) }
        }

        // Only the first value per view is kept, so a repeat call cannot take an inset-enlarged
        // margin as the base.
        bottomViews.forEach { v ->
            if (!originalMargins.containsKey(v)) {
                val lp = v.layoutParams as? ViewGroup.MarginLayoutParams
                originalMargins[v] = lp?.bottomMargin ?: 0
            }
        }
        if (bottomBar != null && !originalPaddings.containsKey(bottomBar)) {
            originalPaddings[bottomBar] = bottomBar.paddingBottom
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            contentRoot,
            BottomInsetsListener(topBar, bottomBar, bottomViews)
        )
        ViewCompat.requestApplyInsets(contentRoot)
    }

    /**
     * Weak keys let views of destroyed activities be collected without clearing these maps.
     */
    val originalMargins = WeakHashMap<View, Int>()
    val originalPaddings = WeakHashMap<View, Int>()
}

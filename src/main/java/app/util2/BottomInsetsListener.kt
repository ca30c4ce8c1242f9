/*
 * Pads an edge-to-edge layout from window insets. The top bar takes the status bar and cutout
 * height, and the listened view takes the side insets. Bottom chrome is lifted by the larger of
 * the system bar and keyboard insets, measured from base values that EdgeToEdgeHelper records.
 * When there are no bottom targets, the listened view takes the bottom inset itself.
 */
package app.util2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

class BottomInsetsListener(
    val topBar: View,
    val bottomBar: View?,
    val bottomViews: List<View>
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        // An open keyboard of 800 over a 48 navigation bar lifts content by 800, not 848.
        val bottomInset = max(systemBars.bottom, ime.bottom)

        if (topBar == view) {
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, view.paddingBottom)
        } else {
            topBar.setPadding(
                topBar.paddingLeft,
                systemBars.top,
                topBar.paddingRight,
                topBar.paddingBottom
            )
            view.setPadding(systemBars.left, 0, systemBars.right, 0)
        }

        var hasBottomTarget = false

        bottomBar?.let { bar ->
            hasBottomTarget = true
            val baseP = EdgeToEdgeHelper.originalPaddings[bar] ?: bar.paddingBottom
            // A base of 16 plus an inset of 48 gives 64. A repeat pass with the same inset finds
            // 64 already set and skips setPadding.
            val targetP = baseP + bottomInset
            if (bar.paddingBottom != targetP) {
                bar.setPadding(bar.paddingLeft, bar.paddingTop, bar.paddingRight, targetP)
            }
        }

        if (bottomViews.isNotEmpty()) {
            hasBottomTarget = true
            bottomViews.forEach { v ->
                val lp = v.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEach
                val baseM = EdgeToEdgeHelper.originalMargins[v] ?: lp.bottomMargin
                val targetM = baseM + bottomInset
                if (lp.bottomMargin != targetM) {
                    lp.bottomMargin = targetM
                    v.layoutParams = lp
                }
            }
        }

        if (!hasBottomTarget) {
            view.setPadding(
                systemBars.left,
                if (topBar == view) systemBars.top else 0,
                systemBars.right,
                bottomInset
            )
        }

        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }
}

/*
 * Opens an overflow popup anchored to a shopping-list row, styled to match the theme saved in
 * preferences, and passes item picks to ListOptionClickListener with that row's position. Only
 * kind 0 does anything; with any other kind a click does nothing.
 */
package app.recipe.ui

import android.view.Gravity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.dalnetra.library.R

/**
 * kind 0 opens the overflow menu for a ShoppingListAdapter row.
 */
class MenuClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val outerAdapter = adapter as ShoppingListAdapter
                // v must not be null and must contain R.id.item1; the popup hangs from that child
                // with its end edge aligned (Gravity.END).
                val anchor = v!!.findViewById<View>(R.id.item1)
                val host = outerAdapter.host
                val pref = host.getSharedPreferences("pref", Context.MODE_PRIVATE)
                // With no saved "theme" the default AppTheme is used, so the popup is built on
                // host itself.
                val theme = pref.getInt("theme", R.style.AppTheme)
                // popup style that goes with the current app theme
                val popupTheme = if (theme == R.style.AppTheme_Dark) R.style.PopupDark else R.style.PopupLight
                val wrapper = ContextThemeWrapper(host, popupTheme)
                // The light theme uses host directly; other themes use the themed wrapper.
                val popup = if (theme == R.style.AppTheme) {
                    PopupMenu(host, anchor, Gravity.END)
                } else {
                    PopupMenu(wrapper, anchor, Gravity.END)
                }

                popup.menuInflater.inflate(R.menu.overflow, popup.menu)
                // position is the value captured when this listener was made, so the menu acts on
                // that row index.
                popup.setOnMenuItemClickListener(ListOptionClickListener(outerAdapter, position))
                popup.show()
            }
        }
    }
}

package app.recipe.ui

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
                // v must not be null here; the popup anchors to its item1 child.
                val anchor = v!!.findViewById<View>(R.id.item1)
                val host = outerAdapter.host
                val pref = host.getSharedPreferences("pref", Context.MODE_PRIVATE)
                // With no saved theme, the light theme is assumed.
                val theme = pref.getInt("theme", R.style.AppTheme)
                // popup style that goes with the current app theme
                val popupTheme = if (theme == 2132017466) 2132017464 else 2132017465
                val wrapper = ContextThemeWrapper(host, popupTheme)
                // The light theme uses host directly; other themes use the themed wrapper. 8388613
                // is Gravity.END.
                val popup = if (theme == R.style.AppTheme) {
                    PopupMenu(host, anchor, 8388613)
                } else {
                    PopupMenu(wrapper, anchor, 8388613)
                }

                popup.menuInflater.inflate(R.menu.overflow, popup.menu)
                popup.setOnMenuItemClickListener(ListOptionClickListener(outerAdapter, position))
                popup.show()
            }
        }
    }
}

package app.recipe.ui

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recipe.adapter.CheckListAdapter
import app.recipe.adapter.UndoCheckListener
import com.dalnetra.library.R

/**
 * kind 0 opens the overflow menu for a ShoppingListAdapter row; any other kind offers an undo for
 * a checked CheckListAdapter row.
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
                val theme = pref.getInt("theme", R.style.AppTheme_Light)
                // popup style that goes with the current app theme
                val popupTheme = if (theme == 2132017466) 2132017464 else 2132017465
                val wrapper = ContextThemeWrapper(host, popupTheme)
                // The light theme uses host directly; other themes use the themed wrapper. 8388613
                // is Gravity.END.
                val popup = if (theme == R.style.AppTheme_Light) {
                    o.P_2(host, anchor, 8388613)
                } else {
                    o.P_2(wrapper, anchor, 8388613)
                }

                m.f_2(popup.a).inflate(R.menu.overflow, popup.b)
                popup.e = ListOptionClickListener(outerAdapter, position)

                val menuPopup = popup.d
                if (!menuPopup.b()) {
                    // A null e is rejected before d(0, 0, ...) is called.
                    if (menuPopup.e == null) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    menuPopup.d(0, 0, false, false)
                }
            }
            else -> {
                val outerAdapter = adapter as CheckListAdapter
                // Only items with status 1 get the undo dialog; clicks on other items do nothing.
                if ((outerAdapter.items)[position].status == 1) {
                    val builder = U5.b_2(outerAdapter.host)
                    // The dialog shows check_undo_alert, and its Item_Undo button is handled by
                    // UndoCheckListener.
                    builder.a.f = builder.a.a.getText(R.string.check_undo_alert)
                    val listener = UndoCheckListener(outerAdapter)
                    builder.a.g = builder.a.a.getText(R.string.Item_Undo)
                    builder.a.h = listener
                    builder.a().show()
                }
            }
        }
    }
}

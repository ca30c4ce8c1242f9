package app.recipe.ui

import adapters.ItemAdapter.ItemHolder
import android.app.Dialog
import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dalnetra.library.SettingsActivity
import items.ItemBinder
import items.ItemClickListener
import items.LoadItemCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.ItemModel

/**
 * The types of payload, extra and owner depend on mode, and a mismatch throws ClassCastException
 * on click.
 */
class SettingsOrVideoClickListener(private val payload: Any, private val extra: Any, private val owner: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val editor = payload as SharedPreferences.Editor
                editor.putInt("theme_selection", 0)
                // commit writes synchronously, so the theme is stored before the restart.
                editor.commit()
                (extra as Dialog).dismiss()
                (owner as SettingsActivity).restartToHome()
            }
            else -> {
                val binder = payload as ItemBinder
                // The position is read at click time; a holder with no position gives -1 and the
                // lookup throws.
                val item = (extra as List<ItemModel>)[(owner as ItemHolder).adapterPosition]
                val host = binder.holder
                host.binding.actionView.visibility = View.VISIBLE
                host.binding.detailView.visibility = View.VISIBLE
                host.binding.actionView.setOnClickListener(ItemClickListener(host, item))
                // Loading runs on the IO dispatcher in the host's lifecycle scope, so it is
                // cancelled with the host.
                host.lifecycleScope.launch(Dispatchers.IO) { LoadItemCoroutine(host, item).run() }
            }
        }
    }
}

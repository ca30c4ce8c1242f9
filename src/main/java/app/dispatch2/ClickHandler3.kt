package app.dispatch2

import android.view.View
import android.widget.Toast

import com.dalnetra.library.StoryPreviewActivity
import com.dalnetra.library.UserProfileActivity
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity

import yads.bc1
import yads.q90

class ClickHandler3(val target: Any, val kind: Int) :
    View.OnClickListener {

    /**
     * `kind` selects both the target type and the action. A target of the wrong type for its kind
     * throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val t = target as bc1
                q90.a(t, v)
            }
            1 -> {
                val t = target as com.applovin.impl.mediation.debugger.ui.testmode.a_2
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c(t, v)
            }
            2 -> {
                val premiumHelper = com.telriro.premiumhelper.b_2.a_2.a()
                val value = V9.f_2.a_2.b
                val configuration = premiumHelper.j
                // The source is set in memory and its key is also written under
                // "forcedConfigSource".
                configuration.j = value
                configuration.d.p("forcedConfigSource", value.a)
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(
                    target as PhSecretSettingsActivity,
                    "Forcing Firebase config source as default.", 0
                )
                    .show()
            }
            3 -> {
                val h = target as StoryPreviewActivity
                // Steps back one item. Stepping back from the first item clamps the index to 0 and
                // closes the preview without rebinding.
                h.currentIndex--
                if (h.currentIndex < 0) {
                    h.currentIndex = 0
                    h.finish()
                } else {
                    h.bindCurrentItem()
                }
            }
            else -> {
                (target as UserProfileActivity).onActionClicked()
            }
        }
    }
}

/*
 * Implements several callback interfaces in one object, whose target and kind decide what each
 * call does. getTabs and a ignore kind, while onPreferenceClick and invoke branch on it. For a
 * preference click, kind 4 calls i on the PremiumHelper instance when target is an Activity, and
 * any other kind reads E from target's j and passes it to k.c. For invoke, kind 2 calls o on the
 * argument, and any other kind passes target to onVideoSizeChanged.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import androidx.preference.Preference
import b2.s_2
import b2.x_2
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi
import e2.l_2
import yads.k22
import yads.l12
import yads.ny1

/**
 * Callback implementing several listener interfaces on behalf of [target], chosen by [kind].
 */
class TabsCallback(
    val target: Any?,
    val kind: Int,
) : k22,
    BaseDivTabbedCardUi.Input,
    l_2.a_2,
    Preference.OnPreferenceClickListener {

    /**
     * event is not used. The video size becomes target and kind becomes 3, so invoke takes the
     * onVideoSizeChanged branch.
     */
    constructor(event: l2.b_2.a_2, videoSize: b2.I_2) : this(videoSize, 3)

    override fun getTabs(): List<*> = DivTabsBinder.a(target as ArrayList<*>)

    override fun a(p0: l12): Boolean = ny1.a(target as ny1, p0)

    override fun onPreferenceClick(p0: Preference): Boolean {
        when (kind) {
            4 -> {
                com.telriro.premiumhelper.b_2.a_2.a().L
                val context = target as Context
                val activity = context as? Activity
                if (activity != null) {
                    com.telriro.premiumhelper.b_2.a_2.a().i(activity)
                }
            }
            else -> {
                val settings = target as com.telriro.premiumhelper.ui.settings.a_2
                val accountSettings = settings.j
                if (accountSettings != null) {
                    val value = accountSettings.E
                    if (value != null) {
                        settings.k.c(value)
                    }
                }
            }
        }
        return true
    }

    override fun invoke(p0: Any?) {
        when (kind) {
            2 ->
                (p0 as x_2.b_2).o(
                    target as s_2
                )
            else ->
                (
                    p0 as l2.b_2
                ).onVideoSizeChanged(target as b2.I_2)
        }
    }
}

/*
 * Implements several unrelated callback interfaces and forwards each call to `target`, cast to the
 * type that call expects. `kind` is read only by the preference click and by invoke; the other
 * overrides ignore it. With kind 5, the preference click passes the target as a Context to a
 * settings helper. Otherwise it resolves the fragment's activity and either builds and shows a
 * password dialog, logging an analytics event first, or hands the activity to xd.g_2.c. The
 * storage callback runs u_2.c.a on the target task and then notifies a completion listener with
 * that same task.
 */
package app.dispatch2

import R9.F_2

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater

import androidx.appcompat.app.AlertController
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import b2.x_2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.yandex.div.core.view2.divs.tabs.DivTabsAdapter
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi

import e2.l_2

import java.util.ArrayList

import yads.ce2
import yads.me2
import yads.mf1
import yads.xj2
import yads.zn0

class PreferenceAndDialogHandler(val target: Any, val kind: Int) :
    yads.`as`,
    mf1<Any?>,
    BaseDivTabbedCardUi.Input<Any?>,
    com.google.firebase.storage.v_2.a_2<Any?, com.google.firebase.storage.t_2.a_2>,
    l_2.a_2<Any?>,
    Preference.c_2 {

    /**
     * The three longs are passed unchanged and in the same order to the xj2 target.
     */
    override fun a(first: Long, second: Long, third: Long) {
        (target as xj2).a(first, second, third)
    }

    override fun c(preference: Preference): Boolean {
        when (kind) {
            5 -> {
                com.telriro.premiumhelper.b_2.a_2.a().L
                com.telriro.premiumhelper.ui.settings.c_2.a(target as Context)
            }
            else -> {
                // requireActivity throws if the fragment is not attached; a host that is not an
                // AppCompatActivity makes the click do nothing but still return true.
                val t = (target as com.telriro.premiumhelper.ui.settings.a_2).requireActivity()
                val c = t as? AppCompatActivity
                if (c != null) {
                    com.telriro.premiumhelper.b_2.a_2.a().L
                    // When this check is false, the else branch below runs instead of the dialog.
                    if (R9.I_2.b()) {
                        if (R9.I_2.b()) {
                            val firebaseAnalytics = R9.I_2.b
                            // With no analytics instance held, the event is skipped but the dialog
                            // is still built and shown.
                            if (firebaseAnalytics != null) {
                                R9.b_2.l(
                                    firebaseAnalytics,
                                    "Bypass_dialog_shown",
                                    null,
                                    6
                                )
                            }
                            // Inflating through the themed wrapper makes the dialog's views take
                            // that theme rather than the activity's.
                            val contextTheme = ContextThemeWrapper(
                                c,
                                2132017524
                            )
                            val inflater = LayoutInflater.from(contextTheme)
                            val dialogView = inflater.inflate(2131558642, null)
                            val passwordLayout = dialogView.findViewById<TextInputLayout>(2131362544)
                            val passwordInput = dialogView.findViewById<TextInputEditText>(2131362543)
                            passwordInput.addTextChangedListener(
                                R9.H_2(
                                    passwordLayout,
                                    0
                                )
                            )
                            val dialogBuilder = U5.b_2(
                                contextTheme
                            )
                            // The dialog is set up by writing its params directly: a title, the
                            // inflated view as content, and two button labels (one is the platform
                            // cancel string), each with a null listener.
                            val params: AlertController.b_2 = dialogBuilder.a
                            params.d = params.a.getText(2131952186)
                            params.o = dialogView
                            params.i = params.a.getText(android.R.string.cancel)
                            params.j = null
                            params.g = params.a.getText(2131952187)
                            params.h = null
                            val alertDialog = dialogBuilder.a()
                            // Button handling is left to the show listener, which receives the
                            // dialog, the activity, the input and its layout, because the button
                            // listeners set above are null.
                            alertDialog.setOnShowListener(
                                F_2(
                                    alertDialog, c, passwordInput,
                                    passwordLayout
                                )
                            )
                            alertDialog.show()
                        }
                    } else {
                        val scope = O3.L_2.i(c)
                        xd.g_2.c(
                            scope,
                            Fd.b_2.d,
                            null,
                            pa.a_2(c, null),
                            2
                        )
                    }
                }
            }
        }
        // Returns true in every branch, so the preference framework treats the click as handled.
        return true
    }

    /**
     * The target must be an ArrayList, and DivTabsAdapter.c converts it again on every call.
     */
    override fun getTabs(): List<Any?> = DivTabsAdapter.c(target as ArrayList<*>)

    /**
     * kind 1 passes target and event to zn0.h; any other kind calls k on the event with the
     * target, so the roles of the two objects are swapped between branches.
     */
    override fun invoke(event: Any?) {
        when (kind) {
            1 -> zn0.h(target as ce2, event as me2)
            else -> (event as x_2.b_2).k(target as d2.b_2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(listener: Any?, snapshot: com.google.firebase.storage.t_2.a_2) {
        // The listener receives the target storage task itself, and only after u_2.c.a has been
        // called with that task.
        val completeListener = listener as OnCompleteListener<Any?>
        val task = target as com.google.firebase.storage.t_2<*>
        com.google.firebase.storage.u_2.c.a(task)
        completeListener.onComplete(task as Task<Any?>)
    }
}

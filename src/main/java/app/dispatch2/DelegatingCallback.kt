package app.dispatch2

import analytics.PlaybackAnalyticsListener

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AlertController
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference

import appcheck.AppCheckController
import appcheck.TokenResult

import callbacks.Action

import com.applovin.impl.h5_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.dalnetra.library.R
import com.dalnetra.library.aiassistant.AssistantActivity

import dialogs.DialogBuilder

import errors.ServiceException

import functions.Transform

import listeners.DialogButtonListener

import media.MediaPlayback

import util.ListenerRegistry

import yads.af
import yads.k22
import yads.kb0
import yads.l12
import yads.mf1
import yads.ny1
import yads.ta0
import yads.ye_2

/**
 * Callback adapter for several SDK and UI interfaces; [kind] selects the branch used by [invoke].
 */
class DelegatingCallback(@JvmField val target: Any, @JvmField val kind: Int) :
    mf1,
    Transform,
    k22,
    ListenerRegistry.Event,
    ta0,
    Continuation<Any?, Any?>,
    Preference.OnPreferenceClickListener,
    Toolbar.OnMenuItemClickListener {
    /**
     * The extra arguments are ignored. value becomes target with kind 7, so invoke takes its else
     * branch and only type-checks the listener.
     */
    constructor(eventTime: PlaybackAnalyticsListener.EventTime, value: Any, l: Long) : this(value, 7)

    override fun a(l: l12): Boolean {
        return ny1.b(target as ny1, l)
    }

    override fun apply(tHubSettings: Any): Any {
        return com.applovin.impl.sdk.ad.b_2.G(target as com.applovin.impl.sdk.ad.b_2, tHubSettings as h5_2)
    }

    override fun b(resultData: Bundle) {
        // Only this exact result code runs the action. Any other code does nothing, and so does a
        // missing "RESULT" key, which getInt reads as 0.
        if (resultData.getInt("RESULT") == 13627834) {
            (target as Action).invoke()
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        com.telriro.premiumhelper.b_2.a_2.a().L
        val context = target as Context
        // If the context is not an AppCompatActivity, nothing is opened, but the click is still
        // reported as handled.
        val activity = context as? AppCompatActivity
        if (activity != null) {
            val supportFragmentManager = activity.supportFragmentManager
            com.telriro.premiumhelper.b_2.j(
                com.telriro.premiumhelper.b_2.a_2.a(),
                supportFragmentManager,
                "preferences",
                10
            )
        }
        return true
    }


    /**
     * Kind 0 forwards to kb0 and kind 6 passes the target list as cues. Any other kind only casts
     * p1 and throws ClassCastException if it is not a PlaybackAnalyticsListener.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                kb0.a(target as ye_2, p1 as af)
            }
            6 -> {
                val listener = p1 as MediaPlayback.Listener
                // The element type is not checked at runtime, so a list of the wrong element type
                // fails only inside the listener.
                @Suppress("UNCHECKED_CAST")
                val c = target as List<Nothing>
                listener.onCues(c)
            }
            // the listener is only type-checked here
            else -> p1 as PlaybackAnalyticsListener
        }
    }


    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as AssistantActivity

        fun handleItem(): Boolean {
            // Any other item id returns false, which leaves the click unhandled.
            return when (item.itemId) {
                R.id.actionHistory -> {
                    val builder: DialogBuilder = DialogBuilder(activity)
                    val alertController: AlertController.AlertParams = builder.params
                    alertController.f = alertController.a.getText(2131951670)
                    val buttonListener = DialogButtonListener()
                    alertController.g = alertController.a.getText(2131952429)
                    alertController.h = buttonListener
                    builder.create().show()
                    true
                }
                R.id.actionSetName ->  {
                    activity.showNameSetupSheet()
                    return true
                }
                else -> false
            }
        }
        return handleItem()
    }

    /**
     * The incoming task is ignored. The result is always an already-completed task: with the
     * controller's token, or, when no provider is installed, with a fixed placeholder token plus
     * the error.
     */
    override fun then(task: Task<Any?>): Any? {
        val controller = target as AppCheckController
        val task: Task<*> =
            if (controller.hasProvider()) {
                Tasks.forResult(TokenResult.from(controller.token))
            } else {
                // checkNotNull never throws here because the exception is built on the same line.
                val error = Preconditions.checkNotNull(ServiceException("No AppCheckProvider installed."))
                Tasks.forResult(TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", error))
            }
        return task
    }
}

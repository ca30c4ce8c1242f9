/*
 * Adapts a target object and kind code to several callback interfaces, casting target as each call
 * needs. accept and apply always forward to SDK helpers. invoke picks by kind between an SDK call
 * and a loading-state update. onApplyWindowInsets lifts the bottom view of a WarmSplashActivity
 * above the system bars. An instance works only for calls whose casts match what it was built
 * with.
 */
package app.dispatch2

import android.view.View
import android.view.ViewGroup

import com.applovin.impl.h5_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.telriro.premiumhelper.ui.splash.WarmSplashActivity

import functions.Transform

import insets.InsetsListener
import insets.WindowInsetsState

import media.MediaPlayback

import playback.PlaybackState

import util.ListenerRegistry

import yads.af
import yads.iz
import yads.kb0
import yads.mf1
import yads.ok0
import yads.ye_2
import yads.zc0

/**
 * Callback adapter; as an insets listener it lifts the splash screen's bottom view above the system bars.
 */
class WindowInsetsHandler(@JvmField val target: Any, @JvmField val kind: Int) :
    iz,
    Transform,
    ListenerRegistry.Event,
    mf1,
    InsetsListener {

    override fun accept(updater: Any) {
        zc0.a(target as Exception, updater as ok0)
    }

    override fun apply(pluginErrorDetails: Any?): Any? {
        return AppLovinNativeAdImpl.f(target as AppLovinNativeAdImpl, pluginErrorDetails as h5_2?)
    }

    override fun invoke(message: Any) {
        when (kind) {
            // Kind 0 forwards to an SDK helper; any other kind expects a PlaybackState target and
            // a listener message.
            0 -> kb0.c(target as ye_2, message as af)
            else -> {
                val listener = message as MediaPlayback.Listener
                val c = target as PlaybackState
                val g = c.isLoading
                // The listener gets the loading flag as it is at call time.
                listener.onIsLoadingChanged(c.isLoading)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsState): WindowInsetsState {
        // Only the bottom value of these insets is used below.
        val bars = windowInsets.impl.getInsets(7)
        val activity = target as WarmSplashActivity
        // A null view skips the margin update, but the insets are still reported as consumed.
        val btmMarginHolder = activity.d
        btmMarginHolder?.let { holder ->
            val layoutParams = holder.getLayoutParams()
            if (layoutParams == null) {
                // Missing layout params throw rather than being skipped.
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
            }
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.bottomMargin =
                activity.getResources().getDimensionPixelSize(2131166236) + bars.bottom
            holder.setLayoutParams(marginLayoutParams)
        }
        return WindowInsetsState.CONSUMED
    }


}

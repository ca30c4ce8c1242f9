/*
 * Routes one target object and a kind code to several callback interfaces, casting target to
 * whatever type each call needs. create builds a database open helper for a Context target, invoke
 * and apply pick their branch by kind, and onApplyWindowInsets sets margins on a PremiumActivity
 * paywall. An instance only serves the calls whose casts match what it was built with.
 */
package app.dispatch2

import analytics.PlaybackAnalyticsListener

import android.app.usage.UsageStatsManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.applovin.impl.h5_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl

import functions.Transform

import insets.InsetsListener
import insets.WindowInsetsState

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable

import media.MediaInfo
import media.MediaPlayback

import app.premium.ui.PremiumActivity

import settings.ConfigKeys

import sqlite.OpenHelper

import sqliteframework.FrameworkOpenHelper

import util.ListenerRegistry

import yads.ik1
import yads.mx0
import yads.vk1
import yads.wk1

/**
 * Callback adapter; [kind] selects the branch used by [apply] and [invoke]. As an insets
 * listener it keeps the paywall's top and bottom views clear of the system bars.
 */
class MultiCallbackHandler(@JvmField val target: Any, @JvmField val kind: Int) :
    vk1,
    InsetsListener,
    OpenHelper.Factory,
    Transform,
    FunctionWithThrowable<Any?, Any?>,
    ListenerRegistry.Event {

    /**
     * eventTime is dropped, and value becomes target with kind 8. That sends invoke to its
     * type-check branch and apply to its AppMetrica branch.
     */
    constructor(eventTime: PlaybackAnalyticsListener.EventTime, value: List<*>) : this(value, 8)

    override fun create(f: OpenHelper.Configuration): OpenHelper {
        val context = target as Context
        val callback = f.callback
        val str = f.name
        // A null or empty name is rejected before any helper is built.
        if (str == null || str.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }

        // A new helper is built on each call; nothing is cached here.
        val helper = FrameworkOpenHelper(context, str, callback, true, true)
        return helper
    }


    override fun invoke(paymentGatewayResponse: Any) {
        when (kind) {
            // Kind 7 expects a MediaInfo target and pushes it to the listener.
            7 -> {
                val update = paymentGatewayResponse as MediaPlayback.Listener
                update.onMediaInfoChanged(target as MediaInfo)
            }
            // the listener is only type-checked here
            else -> paymentGatewayResponse as PlaybackAnalyticsListener
        }
    }


    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsState): WindowInsetsState {
        val listener = target as PremiumActivity

        val systemBars = windowInsets.impl.getInsets(135)
        // topView may hold null; then the top margin is left as it is.
        val o = listener.topView.value as View?
        o?.let { scroll ->
            val layoutParams = scroll.layoutParams
            // A view without layout params throws here rather than being skipped.
            if (layoutParams == null) {
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
            }


            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // The margin is rebuilt from the base dimension each time, so repeated inset passes
            // don't stack; e.g. 16 px base plus a 24 px top inset gives 40 px.
            marginLayoutParams.topMargin = listener.getResources().getDimensionPixelSize(2131166228) + systemBars.top
            scroll.setLayoutParams(marginLayoutParams)
        }
        // The flag is read on every inset pass, and a non-Boolean value fails the cast.
        val startVal = com.telriro.premiumhelper.b_2.a_2.a().j.g(ConfigKeys.PH_IS_PAYWALL_FULLSCREEN) as Boolean

        // a fullscreen paywall ignores the bottom inset
        var i = if (startVal) {
            0
        } else {
            systemBars.bottom
        }
        // A null bottomText skips its margin, but the insets are still reported as consumed.
        val n = listener.bottomText.value as TextView?
        n?.let { holder ->
            val layoutParams = holder.layoutParams
            if (layoutParams == null) {
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
            }
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.bottomMargin =
                listener.getResources().getDimensionPixelSize(2131166228) + i
            holder.setLayoutParams(marginLayoutParams)
        }
        return WindowInsetsState.CONSUMED
    }

    override fun a(p0: Any): Int {
        return wk1.a(target as mx0, p0 as ik1)
    }

    override fun apply(cachedAd: Any?): Any? {
        when (kind) {
            // Kinds 4 and 5 go to AppLovin helpers. Every other kind, 8 included, casts target and
            // the argument for the AppMetrica branch.
            4 -> return com.applovin.impl.sdk.ad.b_2.A(target as com.applovin.impl.sdk.ad.b_2, cachedAd as h5_2?)
            5 -> return AppLovinNativeAdImpl.v(target as AppLovinNativeAdImpl, cachedAd as h5_2?)
            else -> return io.appmetrica.analytics.impl.v2_2.c(
                target as io.appmetrica.analytics.impl.d2_2,
                cachedAd as UsageStatsManager?
            )
        }
    }

}

/*
 * Runnable that carries a target and an extra argument, both cast according to `kind`. Most kinds
 * forward the pair to a single call. Kind 2 wraps another runnable so that an exception is
 * reported through the extra and then rethrown. The default kind copies a seek map's values into a
 * period's fields, then either notifies h or calls p().
 */
package app.dispatch2

import U6.i_2

import android.webkit.WebView

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener

import io.appmetrica.analytics.impl.Eb_2
import io.appmetrica.analytics.impl.V_2

import u2.E_2

import yads.cj3
import yads.pa0

class TaskRunner2(val kind: Int, val target: Any, val extra: Any) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as cj3).d(extra as pa0)
            1 -> {
                val h = target as P3.d_2
                val key = extra as O3.v_2
                h.b.a(key, 3)
            }
            2 -> {
                val r = target as Runnable
                try {
                    r.run()
                } catch (e: Exception) {
                    (extra as i_2.a).`this$0`.k(e)
                    // Rethrowing keeps the failure visible to whoever ran this task after it has
                    // been reported.
                    throw e
                }
            }
            3 -> com.applovin.impl.t2_2.q(target as AppLovinAdDisplayListener, extra as AppLovinAd)
            4 -> com.vungle.ads.internal.ui.f_2.i(target as com.vungle.ads.internal.ui.f_2, extra as WebView)
            5 -> Eb_2.a(target as Eb_2, extra as V_2)
            else -> {
                val period = target as E_2
                val headers = period.s
                val seekMap = extra as C2.G_2
                // When s is non-null, A gets a C2.G_2.b_2 built with the unset marker instead of
                // the passed seek map, while B still takes its duration from the passed map.
                period.A = if (headers == null) seekMap else C2.G_2.b_2(-9223372036854775807L)
                period.B = seekMap.k()
                // -9223372036854775807L marks an unknown duration
                val unknownDuration = !period.H && seekMap.k() == -9223372036854775807L
                period.C = unknownDuration
                // For example, a seek map reporting the marker while H is false sets C to true and
                // D to 7; a known duration, or H true, gives D 1.
                period.D = if (unknownDuration) 7 else 1
                // Only when w is set are the duration, seekMap.h() and the unknown flag pushed to
                // h; otherwise p() runs.
                if (period.w) {
                    period.h.v(period.B, seekMap.h(), period.C)
                } else {
                    period.p()
                }
            }
        }
    }
}

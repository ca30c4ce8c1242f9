/*
 * Runs one deferred action chosen by `kind`, casting `target` to the type that action needs. Kinds
 * 0 to 5 are matched exactly, and any other value runs the MaxAdPlacer call. Only kind 4 has logic
 * of its own: it performs a back press and swallows two exceptions that carry exact messages.
 */
package app.dispatch2

import c.i_2

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.carousel.CarouselLayoutManager

import xd.s_2

import yads.if_
import yads.pp2
import yads.vk2

class RunnableTask(val target: Any, val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> if_.a(target as s_2)
            1 -> (target as pp2).a()
            2 -> vk2.a(target as vk2)
            3 -> (target as CarouselLayoutManager).r()
            4 -> {
                val h = target as i_2
                // Known state-loss failures of the back press are ignored, anything else is rethrown
                try {
                    i_2.`access$onBackPressed$s1027565324`(h)
                } catch (e: IllegalStateException) {
                    // The match is on the exact text, so the same exception type with any other
                    // message still reaches the caller.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    // Likewise, only this exact message is swallowed, and any other
                    // NullPointerException is rethrown.
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
            5 -> com.applovin.impl.sdk.k_2.l(target as com.applovin.impl.sdk.k_2)
            else -> MaxAdPlacer.c(target as MaxAdPlacer)
        }
    }
}

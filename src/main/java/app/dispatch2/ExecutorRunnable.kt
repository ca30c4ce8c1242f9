/*
 * Runs a single call on target chosen by kind: kinds 0 to 4 each have a branch, and any other
 * value goes to the last one. The target must match its branch's type, or the cast throws
 * ClassCastException.
 */
package app.dispatch2

import com.vungle.ads.p_2
import yads.nh0
import yads.pp2
import yads.vk2

/**
 * Runnable that performs one of several actions on [target], chosen by [kind].
 */
class ExecutorRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> nh0.b(
                target as kotlin.jvm.internal.D_2
            )
            1 -> (target as pp2).b()
            2 -> vk2.c(target as vk2)
            3 -> com.applovin.impl.a2_2.C(target as com.applovin.impl.a2_2)
            4 -> com.applovin.impl.h0_2.m(target as com.applovin.impl.h0_2)
            else -> p_2.a(target as com.vungle.ads.internal.executor.f_2)
        }
    }
}

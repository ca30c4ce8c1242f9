/*
 * Runs one deferred call chosen by kind, casting target and extra to the types that branch needs
 * and handing them to a method of another class. Kinds 0 to 6 each have a branch, and any other
 * value takes the last one. If kind does not match the stored types, the ClassCastException is
 * thrown when run is called, not when the runnable is built.
 */
package app.dispatch2

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinPostbackListener
import java.util.ArrayList
import m2.i_2
import m2.j
import yads.j5_2
import yads.jd1
import yads.sk2
import yads.v02
import yads.wz1

/**
 * Runnable that performs one of several actions on [target] and [extra], chosen by [kind].
 */
class DataRunnable(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> sk2.a(
                target as sk2,
                extra as jd1
            )
            1 -> v02.a(
                target as v02,
                extra as ArrayList<*>
            )
            2 -> wz1.a(
                target as wz1,
                extra as j5_2
            )
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val targetList = target as List<S3.a_2>
                val playerState = extra as U3.g_2
                // Every listener receives the same playerState.e value, in list order. Because the
                // list cast is unchecked, an element of the wrong type fails only when the loop
                // reaches it.
                targetList.forEach { listener -> listener.a(playerState.e) }
            }
            4 -> {
                val holder = target as b7.o_2
                holder.a.i(holder.c, extra as List<*>)
            }
            5 -> com.applovin.impl.t2_2.A(
                target as AppLovinPostbackListener,
                extra as String
            )
            6 -> com.applovin.impl.t2_2.w(
                target as AppLovinAdVideoPlaybackListener,
                extra as AppLovinAd
            )
            else -> (target as i_2).b.`this$0`.q.p(extra as j.a_2)
        }
    }
}

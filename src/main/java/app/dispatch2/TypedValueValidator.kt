/*
 * Acts as a validator or forwarding callback, depending on which interface is called; kind only
 * selects the single-value test. The list test accepts one or more elements, and the remaining
 * overrides cast their argument and hand it to SDK helpers. The static helpers join strings and
 * return list items after null checks.
 */
package app.dispatch2

import analytics.PlaybackAnalyticsListener

import android.app.UiModeManager

import com.google.android.gms.internal.ads.zzee
import com.yandex.div.evaluable.Evaluable
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator

import common.ListOps

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.Ao
import io.appmetrica.analytics.impl.O7_2
import io.appmetrica.analytics.impl.xo

import kotlin.jvm.internal.Intrinsics

import org.json.JSONObject

import util.ListenerRegistry

import yads.ik1
import yads.mq0
import yads.rq0
import yads.vk1
import yads.wk1
import yads.zi1

/**
 * Validators and small callbacks for typed parser values.
 *
 * kind 9: Double > 0
 * kind 10: Double within 0..1
 * other kinds: Long > 0
 */
class TypedValueValidator(@JvmField val kind: Int) :
    vk1,
    rq0,
    FunctionWithThrowable<Any?, Any?>,
    Ao,
    ListenerRegistry.Event,
    ListValidator<Any>,
    ValueValidator<Any> {

    /**
     * All three arguments are dropped, and the instance gets kind 7, which the value check treats
     * as a Long kind.
     */
    constructor(i: Int, l: Long, eventTime: PlaybackAnalyticsListener.EventTime) : this(7)

    companion object {
        @JvmStatic
        fun logConcatenated(dashboardState: String?, stringValue: String, title: String?) {
            // A null dashboardState becomes "null" through toString, so the text then ends in
            // "null".
            zzee.zzc(title, stringValue + dashboardState.toString())
        }

        @JvmStatic
        fun getListItems(evaluable: Evaluable?, style: String?, list: List<Any>?, state: String?, indices: List<Any>): Any {
            // style and state are the names reported if evaluable or list is null. list is not
            // used after that; the item comes from indices.
            Intrinsics.checkNotNullParameter(evaluable, style)
            Intrinsics.checkNotNullParameter(list, state)
            return ListOps.selectItem(indices)
        }

        @JvmStatic
        fun buildMessage(str1: String, spanStart: Int, str2: String?, spanEnd: Int, str3: String?): String {
            // e.g. ("a", 2, "b", 5, "c") gives "a2b5c".
            return StringBuilder(str1).append(spanStart).append(str2).append(spanEnd).append(str3)
                .toString()
        }
    }


    override fun apply(errorDetails: Any?): Any? {
        return O7_2.a(errorDetails as UiModeManager?)
    }

    override fun createExtractors_3(): Array<mq0> {
        return zi1.a()
    }

    // the listener is only type-checked here
    override fun invoke(p1: Any) {
        p1 as PlaybackAnalyticsListener
    }

    override fun isValid(l: Any): Boolean {
        when (kind) {
            // Kinds 9 and 10 need a Double and the rest need a Long; a boxed value of the other
            // type throws ClassCastException.
            9 -> return l as Double > 0.0
            // Both ends are inclusive, so 0.0 and 1.0 pass while 1.01 fails.
            10 -> return l as Double >= 0.0 && l <= 1.0
            // Kind 11 and the else branch give the same result: 0 fails and 1 passes.
            11 -> return l as Long > 0L
            else -> return l as Long > 0L
        }
    }

    override fun isValid(tMobUserCommand: List<Any>): Boolean {
        return tMobUserCommand.size >= 1
    }

    override fun a(p0: JSONObject?, p1: JSONObject?): JSONObject? {
        return xo.a(p0, p1)
    }

    override fun a(p0: Any): Int {
        return wk1.b(p0 as ik1)
    }
}

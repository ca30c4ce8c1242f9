/*
 * Bundles validators and small forwarding callbacks, with static helpers for joining strings,
 * checking ints and reading list items. kind is read only by the Long check, and the other
 * overrides cast their argument and hand it to SDK functions.
 */
package app.dispatch2

import analytics.PlaybackAnalyticsListener

import android.app.ActivityManager
import android.os.Bundle

import checks.IntChecks

import com.google.android.gms.internal.ads.zzee
import com.yandex.div.evaluable.Evaluable
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable

import java.lang.reflect.Constructor

import kotlin.jvm.internal.Intrinsics

import media.EventFlags

import util.ListenerRegistry

import yads.ik1
import yads.md0
import yads.od0
import yads.r63
import yads.vk1
import yads.wk1
import yads.wq
import yads.xq

/**
 * Validators and small callbacks used while parsing; every value check accepts non-negative numbers
 * and every list check requires at least one element.
 */
class ParserValidators(@JvmField val kind: Int) :
    wq,
    md0,
    ListenerRegistry.IterationFinished,
    ValueValidator<Long>,
    FunctionWithThrowable<Any?, Any?>,
    vk1,
    ListValidator<Any> {

    /**
     * All four branches compute the same test, so whatever the kind, 0 passes and -1 fails.
     */
    override fun isValid(value: Long): Boolean {
        val l2 = value
        when (kind) {
            9 -> return l2 >= 0
            10 -> return l2 >= 0
            11 -> return l2 >= 0
            else -> return l2 >= 0
        }
    }

    override fun isValid(list: List<Any>): Boolean {
        return list.size >= 1
    }

    override fun a(): Constructor<*> {
        return od0.b()
    }

    override fun apply(pluginErrorDetails: Any?): Any? {
        return io.appmetrica.analytics.impl.v2_2.b(pluginErrorDetails as ActivityManager?)
    }

    // the listener is only type-checked here
    override fun bind(cachedAd: Any, listener: EventFlags) {
        cachedAd as PlaybackAnalyticsListener
    }

    override fun a(item: Any): Int {
        return wk1.a(item as ik1)
    }

    override fun fromBundle(bundle: Bundle): xq {
        return r63.a(bundle)
    }


    companion object {
        @JvmStatic
        fun buildString(profileName: String, callingMethod: String?, errorMessage: String?, stringValue: String?, title: String?): StringBuilder {
            // Parts are appended in order, and a null part appends the text "null".
            return StringBuilder(profileName).append(callingMethod).append(errorMessage).append(stringValue).append(title)
        }

        @JvmStatic
        fun checkAll(p0: Int, p1: Int, p2: Int, p3: Int, p4: Int) {
            // The checks run in argument order, p0 first.
            IntChecks.check(p0)
            IntChecks.check(p1)
            IntChecks.check(p2)
            IntChecks.check(p3)
            IntChecks.check(p4)
        }

        @JvmStatic
        fun getListItem(evaluable: Evaluable?, path: String?, logLevel: List<Any>?, state: String?, isMessagingStyle: Int): Any {
            // checkNotNullParameter takes a value and a name, so path and state are the names
            // reported if evaluable or logLevel is null.
            Intrinsics.checkNotNullParameter(evaluable, path)
            Intrinsics.checkNotNullParameter(logLevel, state)
            // isMessagingStyle must lie in 0 until the list size; e.g. index 3 on a three-element
            // list throws.
            return logLevel!![isMessagingStyle]
        }

        @JvmStatic
        fun logAppended(builder: StringBuilder, action: String?, dateLabel: Int, location: String?) {
            // The builder is mutated, and the number follows the text directly: "retry" and 2 give
            // "retry2". The whole builder, earlier content included, goes to zzee.zzc with
            // location.
            builder.append(action)
            builder.append(dateLabel)
            zzee.zzc(location, builder.toString())
        }
    }
}

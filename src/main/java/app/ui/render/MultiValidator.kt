/*
 * Implements several unrelated callback and validator interfaces in one class, with kind selecting
 * the rule that isValid applies. The list check needs one element when kind is 7 and two
 * otherwise. The value check accepts a Double in 0..1 when kind is 10 and a non-negative Long
 * otherwise. The companion holds small static helpers for hashing, string building, regex
 * replacement and queue submission.
 */
package app.ui.render

import android.content.Context
import android.os.Bundle
import actions.Action
import bridge.ChannelLink
import channels.ChannelSource
import channels.ChannelTarget
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import config.DeviceInfo
import events.Listeners
import flows.QueuedTask
import http.HttpPart
import logging.Logger
import player.PlayerListener
import tasks.TaskQueue
import yads.i73
import yads.wq
import yads.xq
import java.util.regex.Pattern

class MultiValidator(@JvmField val kind: Int) : DeviceInfo.Provider, wq,
    Listeners.Callback, ListValidator<Any>, ValueValidator<Any>, OnAdInspectorClosedListener {

    /**
     * The builder argument is ignored; instances made this way use kind 5.
     */
    constructor(builder: PlayerListener.Builder) : this(5)

    override fun targetSdkVersion(context: Context): String {
        // Returns an empty string when the context has no application info.
        return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun fromBundle(bundle: Bundle): xq {
        return i73.a(bundle)
    }

    override fun invoke(listener: Any?) {
        // Only checks the type: an argument that is not a PlayerListener throws
        // ClassCastException.
        listener as PlayerListener
    }

    override fun isValid(list: List<Any>): Boolean {
        return when (kind) {
            7 -> list.size >= 1
            else -> list.size >= 2
        }
    }

    override fun isValid(value: Any): Boolean {
        return when (kind) {
            8 -> (value as Long) >= 0L
            10 -> {
                // Any value that is not a Double fails with ClassCastException; both 0.0 and 1.0
                // pass.
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            else -> (value as Long) >= 0L
        }
    }

    override fun onAdInspectorClosed(e: AdInspectorError?) {
        val settingsFlag = PhSecretSettingsActivity.f
        Logger.ROOT.error(e?.message ?: "Error opening AdMob ad inspector")
    }

    companion object {
        @JvmStatic
        fun combineHash(i: Int, i2: Int, j: Long): Int = (i + j.hashCode()) * i2

        @JvmStatic
        fun registerAndWrap(
            registry: TaskQueue,
            first: HttpPart,
            second: TaskQueue,
            block: Action
        ): QueuedTask {
            registry.register(first)
            return QueuedTask(second, block)
        }

        @JvmStatic
        fun formatPair(i: Int, i2: Int, prefix: String, separator: String): String {
            // For example, formatPair(3, 4, "x=", ",") yields x=3,4.
            return StringBuilder(prefix).append(i).append(separator).append(i2).toString()
        }

        @JvmStatic
        fun replaceRegex(
            regex: String,
            patternLabel: String,
            input: String,
            replacement: String,
            resultLabel: String
        ): String {
            // The pattern is compiled on every call and every match is replaced: regex a+, input
            // caab and replacement x give cxb.
            val pattern = Pattern.compile(regex)
            return pattern.matcher(input).replaceAll(replacement)
        }

        @JvmStatic
        fun submitPair(first: ChannelSource, second: ChannelTarget, sink: TaskQueue) {
            sink.submit(ChannelLink(first, second))
        }
    }
}

/*
 * Runs one task on target chosen by kind: kind 0 calls jm.b, kind 1 checks a remote worker, kind 2
 * runs a content-capture pass on a c0.a_2, and any other kind calls o on the target. The kind 2
 * pass runs in a fixed order inside one trace section. It first calls view.q(true), then turns
 * every key of manager.m for which manager.e().a(id) is false into a VIEW_DISAPPEAR event. After
 * that it sends appear events from the semantics tree, and finally it calls c and l and sets o to
 * false.
 */
package app.dispatch2

import Nb.F_2
import android.os.Trace
import androidx.work.multiprocess.RemoteCoroutineWorker
import c0.i_2
import yads.jm

/**
 * Runnable that performs one of several actions on [target], chosen by [kind].
 */
class MultiRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> jm.b(target as jm)
            1 -> {
                val worker = target as RemoteCoroutineWorker
                // Cancel the worker's job once its future has been cancelled
                if (worker.g.b is Y3.a_2.b_2) {
                    worker.f.f(null)
                }
            }
            2 -> {
                val manager = target as c0.a_2
                // When f() returns false, nothing runs and o keeps its value.
                val enabled = manager.f()
                val view = manager.b
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        view.q(true)
                        val map = manager.m
                        val keys = map.b
                        val metadata = map.a
                        // Metadata of size 1 or less gives a negative lastIndex, so the walk is
                        // skipped.
                        val lastIndex = metadata.size - 2
                        // Walks the hash map's control bytes and reports every key no longer present
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // count is 8 for every group before lastIndex and 7 for the
                                    // group at lastIndex. With i == lastIndex, (0).inv() is -1,
                                    // and -1 ushr 31 gives 1.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (slotIndex in 0 until count) {
                                        if ((slot and 0xffL) < 128L) {
                                            // Keys are read eight per metadata word, so i = 2 and
                                            // slotIndex = 5 read keys[21].
                                            val id = keys[(i shl 3) + slotIndex]
                                            if (!manager.e().a(id)) {
                                                manager.e.add(c0.h_2(id, manager.l, i_2.VIEW_DISAPPEAR, null))
                                                manager.i.e(F_2.a)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the group at lastIndex has a count of 7, so the walk
                                    // ends there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            manager.h(view.semanticsOwner.a(), manager.n)
                        } finally {
                            Trace.endSection()
                        }
                        manager.c(manager.e())
                        manager.l()
                        manager.o = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            else -> (target as io.appmetrica.analytics.impl.y0_2).o()
        }
    }
}

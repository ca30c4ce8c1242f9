/*
 * Runs one of four calls that take three operands. Kind 0 forwards a Descriptor and Settings to
 * the Host queue reached through a Holder. Kind 1 loads the emoji font configuration, sets the
 * given executor on it and reports any failure to the callback. Kind 2 passes its three operands
 * to a static call. The default unpacks an index and Stream.Id from a Pair and dispatches a
 * LoadRequest through the mediator of the handler's outer instance.
 */
package app.dispatch;

import android.util.Pair;

import androidx.emoji2.text.EmojiCompatInitializer;

import common.Device;

import core.Bridge;
import core.Host;
import core.Settings;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import media.Descriptor;

import streams.LoadRequest;
import streams.Mediator;
import streams.Stream;

public final class QueuedTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Unlike the other tasks in this package, kind is the last constructor parameter.
     */
    public QueuedTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Holder holder = (Holder) first;
                Objects.requireNonNull(holder);
                // read only; the value is unused
                int level = Device.level;
                Host host = holder.listener.this$0;
                Objects.requireNonNull(host);
                Descriptor callback = (Descriptor) second;
                Settings settings = (Settings) third;
                host.queue.onSettings(callback, settings);
                break;
            }
            case 1: {
                EmojiCompatInitializer.b_2 holder = (EmojiCompatInitializer.b_2) first;
                androidx.emoji2.text.c_2.h_2 callback = (androidx.emoji2.text.c_2.h_2) second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                Objects.requireNonNull(holder);
                // Any Throwable goes to callback.a and shuts down the executor, so it accepts no
                // further tasks after a failed load; this includes the missing-provider exception
                // and a failed cast.
                try {
                    androidx.emoji2.text.c_2.c_3 result = androidx.emoji2.text.a_2.a(holder.a);
                    // A null result raises a RuntimeException that the catch below routes to the
                    // callback like any other failure.
                    if (result == null) {
                        throw new RuntimeException(
                            "EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.e_2.b_2 inner = (androidx.emoji2.text.e_2.b_2) result.a;
                    // The executor is written to f while holding inner.d, so code that reads f
                    // under the same monitor sees the new value.
                    synchronized (inner.d) {
                        inner.f = executor;
                    }
                    result.a.a(new androidx.emoji2.text.d_2(callback, executor));
                } catch (Throwable throwable) {
                    callback.a(throwable);
                    executor.shutdown();
                }
                break;
            }
            case 2: {
                com.applovin.impl.sdk.ad.b_2 ad =
                    (com.applovin.impl.sdk.ad.b_2) second;
                com.applovin.impl.sdk.c_2.b_2 s = (com.applovin.impl.sdk.c_2.b_2) third;
                com.applovin.impl.sdk.c_2.a((com.applovin.impl.sdk.c_2) first, ad, s);
                break;
            }
            default: {
                Mediator mediator = ((Bridge.Handler) first).this$0.mediator;
                Pair slot = (Pair) second;
                // Unboxing a null slot.first throws NullPointerException, and a null id is
                // rejected before dispatch; a Pair of 2 and an id dispatches at index 2.
                int index = (Integer) slot.first;
                Stream.Id id = (Stream.Id) slot.second;
                Objects.requireNonNull(id);
                LoadRequest adRequest = (LoadRequest) third;
                mediator.dispatch(index, id, adRequest);
                break;
            }
        }
    }
}

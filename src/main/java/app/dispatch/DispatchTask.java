/*
 * Kind 0 wraps a Callback in a MultiInterfaceAdapter and sends it as event 25 to the Host reached
 * through a Holder. Kind 2 runs a Runnable and settles the Completion held by a ResultHandler.
 * Kind 3 links a worker's foreground info to a ForegroundFuture unless the work's future is
 * already cancelled. Kind 1 and the default pass their pair to static calls.
 */
package app.dispatch;

import app.dispatch2.MultiInterfaceAdapter;

import adload.AdPayload;

import com.vungle.ads.internal.load.c_2$b;

import common.Device;

import core.Host;

import deferred.Completion;

import java.util.Objects;

import media.Callback;

import promise.AbstractPromise;
import promise.ForegroundFuture;

import tasks.ResultHandler;

import work.WorkerRequest;

import yads.g9;
import yads.ts;

/**
 * Runs one of several captured calls; kind selects which.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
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
                Callback callback = (Callback) second;
                MultiInterfaceAdapter adapter = new MultiInterfaceAdapter(callback);
                host.events.send(25, adapter);
                break;
            }

            case 1: {
                ts self = (ts) first;
                g9 request = (g9) second;
                ts.b(self, request);
                break;
            }

            case 2: {
                Runnable inner = (Runnable) first;
                Completion completion = ((ResultHandler) second).this$0;
                // The completion gets null only when inner.run returns normally, and any Exception
                // fails it instead; an Error is not caught, so it escapes run and leaves the
                // completion unsettled.
                try {
                    inner.run();
                    completion.complete(null);
                } catch (Exception ex) {
                    completion.fail(ex);
                }
                break;
            }

            case 3: {
                WorkerRequest work = (WorkerRequest) first;
                ForegroundFuture result = (ForegroundFuture) second;
                // When the work's future already holds a Cancelled value, result is cancelled with
                // interruption allowed and getForegroundInfoAsync is never called.
                if (!(work.future.value instanceof AbstractPromise.Cancelled)) {
                    result.setFuture(work.worker.getForegroundInfoAsync());
                } else {
                    result.cancel(true);
                }
                break;
            }

            // Kind 4 and every other unmatched kind land here, casting first to the loader type
            // and second to AdPayload.
            default: {
                AdPayload payload = (AdPayload) second;
                c_2$b.b((com.vungle.ads.internal.load.c_2) first, payload);
                break;
            }
        }
    }
}

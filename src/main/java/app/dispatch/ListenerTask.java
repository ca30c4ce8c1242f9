/*
 * Runs one captured call chosen by kind. Kind 0 takes the request's monitor and then forwards the
 * request to onRequestSynced on the Host queue reached through a Holder. Kinds 1, 2 and the
 * default hand their pair to calls on other classes.
 */
package app.dispatch;

import android.graphics.Bitmap;

import com.applovin.impl.t2_2;
import com.applovin.sdk.AppLovinAdDisplayListener;

import common.Device;

import core.Host;
import core.Request;

import java.util.Objects;

import yads.cq;
import yads.ok0;
import yads.pk0;

public final class ListenerTask implements Runnable {

    public final int kind;
    public final Object payload0;
    public final Object payload1;

    public ListenerTask(int kind, Object payload0, Object payload1) {
        this.kind = kind;
        this.payload0 = payload0;
        this.payload1 = payload1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Holder holder = (Holder) payload0;
                Request request = (Request) payload1;
                // A null request would throw NullPointerException at the synchronized statement as
                // well.
                Objects.requireNonNull(holder);
                // empty block: synchronizes on the request before it is read
                synchronized (request) {
                }
                Host.Listener listener = holder.listener;
                // read only; the value is unused
                int level = Device.level;
                // Entering and leaving the request's monitor orders this read after writes another
                // thread made while holding that same monitor.
                listener.this$0.queue.onRequestSynced(request);
                break;
            }
            case 1: {
                cq.a((cq) payload0, (Bitmap) payload1);
                break;
            }
            case 2: {
                ((ok0) payload0).a((pk0) payload1);
                break;
            }
            // Kind 3 and every other unmatched kind cast payload1 to String.
            default: {
                t2_2.K((AppLovinAdDisplayListener) payload0, (String) payload1);
                break;
            }
        }
    }
}

/*
 * Forwards count and delay to onDelayedCall on the queue of the Host reached through the owner
 * Holder.
 */
package app.dispatch;

import common.Device;

import core.Host;

import java.util.Objects;

public final class DelayedCallTask implements Runnable {

    public final Holder owner;
    public final int count;
    public final long delay;

    /**
     * The constructor takes count first and owner last, unlike the field order.
     */
    public DelayedCallTask(int count, long delay, Holder owner) {
        this.owner = owner;
        this.count = count;
        this.delay = delay;
    }

    @Override
    public final void run() {
        Holder holder = owner;
        Objects.requireNonNull(holder);
        // read only; the value is unused
        int level = Device.level;
        Host outer = holder.listener.this$0;
        outer.queue.onDelayedCall(count, delay);
    }
}

/*
 * Forwards count and delay to onTimed on the queue of the Host reached through the owner Holder.
 */
package app.dispatch;

import common.Device;

import core.Host;

import java.util.Objects;

public final class TimedTask implements Runnable {

    public final Holder owner;
    public final long delay;
    public final int count;

    /**
     * Parameters come as count, delay and owner, which is the reverse of the field order.
     */
    public TimedTask(int count, long delay, Holder owner) {
        this.owner = owner;
        this.delay = delay;
        this.count = count;
    }

    @Override
    public final void run() {
        Holder holder = owner;
        Objects.requireNonNull(holder);
        // read only; the value is unused
        int level = Device.level;

        Host outer = holder.listener.this$0;
        outer.queue.onTimed(count, delay);
    }
}

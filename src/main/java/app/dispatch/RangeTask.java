/*
 * Forwards offset, length and key to onRange on the queue of the Host reached through the owner
 * Holder.
 */
package app.dispatch;

import common.Device;

import core.Host;

import java.util.Objects;

public final class RangeTask implements Runnable {

    public final Holder owner;
    public final String key;
    public final long offset;
    public final long length;

    public RangeTask(Holder owner, String key, long offset, long length) {
        this.owner = owner;
        this.key = key;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void run() {
        Holder holder = owner;
        Objects.requireNonNull(holder);
        // read only; the value is unused
        int level = Device.level;

        Host outer = holder.listener.this$0;
        // The call takes offset and length first and key last, not in field order.
        outer.queue.onRange(offset, length, key);
    }
}

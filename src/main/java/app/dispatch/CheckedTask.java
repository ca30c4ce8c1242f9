/*
 * Reports a value and its delay to the queue of the Host reached through the owner Holder, then
 * sends event 26 carrying Signal(3) when that value is the host's current one.
 */
package app.dispatch;

import common.Device;

import core.Host;

import java.util.Objects;

import signals.Signal;

public final class CheckedTask implements Runnable {

    public final Holder owner;
    public final Object value;
    public final long delay;

    public CheckedTask(Holder owner, Object value, long delay) {
        this.owner = owner;
        this.value = value;
        this.delay = delay;
    }

    @Override
    public final void run() {
        Holder holder = owner;
        Objects.requireNonNull(holder);
        // read only; the value is unused
        int level = Device.level;

        Host host = holder.listener.this$0;

        host.queue.onChecked(delay, value);

        // This compares identity, not equals, so an equal but distinct object sends no event.
        if (host.current == value) {
            Signal hook = new Signal(3);
            host.events.send(26, hook);
        }
    }
}

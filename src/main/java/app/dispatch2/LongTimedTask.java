package app.dispatch2;

import yads.cj3;

/**
 * Runnable that calls {@code cj3.b(int, long)} with its bound arguments.
 */
public final class LongTimedTask implements Runnable {
    public final cj3 task;
    /** Bound first operand. */
    public final int id;
    /** Bound second operand. */
    public final long delay;

    public LongTimedTask(int id, long delay, cj3 task) {
        this.task = task; this.id = id; this.delay = delay;
    }

    /**
     * Unlike DelayedTask, this passes id before delay and calls cj3.b, not cj3.a.
     */
    @Override public final void run() {
        int i = id;
        long d = delay;
        task.b(i, d);
    }
}

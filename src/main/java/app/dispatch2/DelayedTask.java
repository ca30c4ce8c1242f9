package app.dispatch2;

import yads.cj3;

/**
 * Runnable that calls {@code cj3.a(long, int)} with its bound arguments.
 */
public final class DelayedTask implements Runnable {
    public final cj3 task;
    /** Bound first operand. */
    public final long delay;
    /** Bound second operand. */
    public final int id;

    /**
     * The constructor takes id before delay, but run() passes delay first to cj3.a.
     */
    public DelayedTask(int id, long delay, cj3 task) {
        this.task = task; this.delay = delay; this.id = id;
    }

    @Override public final void run() {
        long d = delay;
        int i = id;
        task.a(d, i);
    }
}

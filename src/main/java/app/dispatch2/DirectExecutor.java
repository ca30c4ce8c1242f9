/*
 * Hands each submitted Runnable to ot1.a, which decides when and how it runs.
 */
package app.dispatch2;

import java.util.concurrent.Executor;

import yads.ot1;

public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable r) {
        ot1.a(r);
    }

}

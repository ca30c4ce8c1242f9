/*
 * Single-argument callback with four roles picked by kind, all acting on one target. Kind 0 runs
 * the node's click handler only while the node is enabled, 1 forwards the argument to an observer,
 * 2 returns the collection's description of the element, and any other kind ends a request job
 * when an engine job finishes.
 */
package app.ui.render;

import client.EngineLogging;
import collections.BaseCollection;
import core.Unit;
import coroutines.CompletableJob;
import exceptions.Cancellation;
import functions.Function1;
import runtime.ValueObserver;

public final class EngineJobCallback implements Function1 {
    public final int kind;
    public final Object target;

    public EngineJobCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                AbstractClickableNode node = (CombinedClickableNode) this.target;
                if (node.enabled) {
                    node.onClick.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                ((ValueObserver) this.target).observe(obj);
                return Unit.INSTANCE;
            case 2:
                return BaseCollection.describeElement((BaseCollection) this.target, obj);
            default:
                Throwable th = (Throwable) obj;
                org.slf4j.Logger logger = EngineLogging.LOGGER;
                CompletableJob job = (CompletableJob) this.target;
                // A non-null throwable means the engine job failed, so the request job is
                // cancelled with that error as its cause; null means normal completion, so the
                // request job is completed instead.
                if (th != null) {
                    logger.trace("Cancelling request because engine Job failed with error: " + th);
                    job.cancel(Cancellation.create("Engine failed", th));
                } else {
                    logger.trace("Cancelling request because engine Job completed");
                    job.complete();
                }
                return Unit.INSTANCE;
        }
    }
}

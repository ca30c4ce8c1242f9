/*
 * Runnable whose kind picks one of four jobs. Kinds 0 and 2 and the default forward the two stored
 * objects to a static call. Kind 1 runs a task and then releases a permit on the semaphore held by
 * the state in first.
 */
package app.dispatch2;

import U6.p_2;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import java.util.concurrent.Semaphore;

import yads.l4_2;
import yads.uk2;

public final class SemaphoreRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SemaphoreRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                uk2.a((l4_2) first, (uk2) second);
                return;
            case 1:
                Runnable task = (Runnable) second;
                p_2 state = (p_2) first;
                // The semaphore is read before the task runs, so the permit goes back to the
                // object held in c at that moment, even if the task replaces c.
                Semaphore semaphore = state.c;
                try {
                    task.run();
                } finally {
                    // This runs in finally, so a throwing task still frees its permit; release
                    // comes first and a() second, and the exception then propagates.
                    semaphore.release();
                    state.a();
                }
                return;
            case 2:
                MaxFullscreenAdImpl.r((MaxFullscreenAdImpl) first, (String) second);
                return;
            default:
                AppLovinAdDisplayListener listener = (AppLovinAdDisplayListener) first;
                com.applovin.impl.t2_2.H(listener, (AppLovinAd) second);
        }
    }
}

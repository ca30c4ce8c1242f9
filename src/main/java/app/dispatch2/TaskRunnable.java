/*
 * Runs one of seven single-target actions chosen by kind, casting target to the type each action
 * needs.
 */
package app.dispatch2;

import androidx.media3.exoplayer.dash.DashMediaSource;

import com.applovin.impl.e1_2;
import com.applovin.impl.k2_2;

import yads.vg;
import yads.wg;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                wg.a((vg) target);
                return;
            case 1:
                com.applovin.impl.adview.a_2.k((com.applovin.impl.adview.a_2) target);
                return;
            case 2:
                e1_2.f((e1_2) target);
                return;
            case 3:
                k2_2.c((com.applovin.impl.sdk.k_2) target);
                return;
            case 4:
                com.vungle.ads.internal.load.c_2.a((com.vungle.ads.internal.load.c_2) target);
                return;
            case 5:
                ((DashMediaSource) target).y(false);
                return;
            default:
                // The default case calls c on each listener returned by h.a.getListeners(),
                // passing h.a.getInstance(). It matches the default in RunnableDispatcher except
                // that no extra argument is passed.
                n8.h_2 h = (n8.h_2) target;
                for (o8.d_2 o : h.a.getListeners()) {
                    o.c(h.a.getInstance());
                }
                return;
        }
    }
}

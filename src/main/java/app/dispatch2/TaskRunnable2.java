/*
 * Forwards its single target to one call chosen by mode: b on a qp2 for mode 0, static helpers of
 * zb2, adview a_2, j4_2, executor f_2 and q_2 for modes 1 to 5, and e on a u1_2 otherwise. The
 * target must match its mode's cast, or run throws ClassCastException.
 */
package app.dispatch2;

import com.applovin.impl.j4_2;

import io.appmetrica.analytics.impl.u1_2;

import yads.qp2;
import yads.zb2;

public final class TaskRunnable2 implements Runnable {
    public final int mode;
    public final Object target;

    public TaskRunnable2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((qp2) this.target).b();
                return;
            case 1:
                zb2.a((zb2) this.target);
                return;
            case 2:
                com.applovin.impl.adview.a_2.u((com.applovin.impl.adview.a_2) this.target);
                return;
            case 3:
                j4_2.b((j4_2) this.target);
                return;
            case 4:
                com.vungle.ads.internal.executor.f_2.b((com.vungle.ads.internal.executor.f_2) this.target);
                return;
            case 5:
                com.vungle.ads.internal.util.q_2.a((cc.a_2) this.target);
                return;
            default:
                ((u1_2) this.target).e();
                return;
        }
    }
}

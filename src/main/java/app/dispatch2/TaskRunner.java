/*
 * Holds a target and two arguments and makes one call chosen by mode. Mode 0 calls bo1.a, mode 1
 * calls MaxFullscreenAdImpl.b_2.c with a c3_2 and a MaxAd, and any other mode calls f on arg1 as a
 * u2.B_2.
 */
package app.dispatch2;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;

import yads.bl3;
import yads.bo1;
import yads.fl3;

public final class TaskRunner implements Runnable {
    public final int mode;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public TaskRunner(Object target, Object a, Object b, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg1 = a;
        this.arg2 = b;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                bo1.a((bo1) this.target, (fl3) this.arg1, (bl3) this.arg2);
                return;
            case 1:
                MaxFullscreenAdImpl.b_2.c((MaxFullscreenAdImpl.b_2) this.target, (com.applovin.impl.c3_2) this.arg1, (MaxAd) this.arg2);
                return;
            default:
                u2.B_2.a_2 eventTarget = (u2.B_2.a_2) this.target;
                ((u2.B_2) this.arg1).f(eventTarget.a, eventTarget.b, (u2.u_2) this.arg2);
                return;
        }
    }
}

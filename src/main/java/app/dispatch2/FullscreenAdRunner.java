/*
 * Holds a target and three arguments and makes one of two calls chosen by mode. Mode 0 calls a on
 * a bn1 target with cn1, ym1 and hm1 arguments. Any other mode passes the target, two Strings and
 * an Activity, in field order, to MaxFullscreenAdImpl.d.
 */
package app.dispatch2;

import android.app.Activity;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

import yads.bn1;
import yads.cn1;
import yads.hm1;
import yads.ym1;

public final class FullscreenAdRunner implements Runnable {
    public final int mode;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public FullscreenAdRunner(Object target, Object activityArg, Object adId, Object state, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg1 = activityArg;
        this.arg2 = adId;
        this.arg3 = state;
    }

    @Override
    public final void run() {
        if (this.mode != 0) {
            MaxFullscreenAdImpl.d((MaxFullscreenAdImpl) this.target, (String) this.arg1, (String) this.arg2, (Activity) this.arg3);
        } else {
            ((bn1) this.target).a((cn1) this.arg1, (ym1) this.arg2, (hm1) this.arg3);
        }
    }
}

/*
 * Runnable that defers one of four calls chosen by kind, casting its two stored objects to the
 * types that call expects. Kinds 0, 1 and 2 reach dr2.a, v02.a and zn0.a, and any other kind
 * reaches MaxFullscreenAdImpl.b_2.e with a MaxAd. A kind that does not match the objects fails
 * with ClassCastException only when run executes.
 */
package app.dispatch2;

import android.app.Activity;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;

import yads.co0;
import yads.dr2;
import yads.v02;
import yads.w02;
import yads.zn0;

public final class FullscreenActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public FullscreenActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                dr2.a((dr2) first, (Activity) second);
                return;
            case 1:
                v02.a((v02) first, (w02) second);
                return;
            case 2:
                ((zn0) first).a((co0) second);
                return;
            default:
                MaxFullscreenAdImpl.b_2.e((MaxFullscreenAdImpl.b_2) first, (MaxAd) second);
                return;
        }
    }
}

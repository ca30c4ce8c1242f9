/*
 * Runnable that stores two objects and a kind and, on run, hands them to one of three calls. Kind
 * 0 calls b on a dd0 with an mx0. Kind 1 passes an activity and an n2_2 to
 * AppLovinFullscreenActivity.a. Any other kind passes a WebView and a String to o8_2.e.
 */
package app.dispatch2;

import android.webkit.WebView;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.o8_2;

import yads.dd0;
import yads.mx0;

public final class PairDispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((dd0) first).b((mx0) second);
                return;
            case 1:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) first, (com.applovin.impl.n2_2) second);
                return;
            default:
                // second must be a String or null, and any other type throws ClassCastException.
                o8_2.e((WebView) first, (String) second);
                return;
        }
    }
}

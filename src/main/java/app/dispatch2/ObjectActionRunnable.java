/*
 * Runnable that holds one object and a kind code and, when run, performs a single no-argument
 * action on that object chosen by kind. Kinds 0 to 5 map to dd0.a, l4_2.l, MaxFullscreenAdImpl.m,
 * o8_2.f, the network b_2.d and the presenter e_2.e. Any other value calls t(true) on an n6.g_2.
 * Each branch casts target without checking, so the kind must match the object's real type.
 */
package app.dispatch2;

import android.webkit.WebView;

import com.applovin.impl.l4_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.o8_2;

import yads.dd0;

public final class ObjectActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ObjectActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((dd0) target).a();
                return;
            case 1:
                l4_2.l((l4_2) target);
                return;
            case 2:
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) target);
                return;
            case 3:
                o8_2.f((WebView) target);
                return;
            case 4:
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) target);
                return;
            case 5:
                com.vungle.ads.internal.presenter.e_2.e((com.vungle.ads.internal.presenter.e_2) target);
                return;
            default:
                ((n6.g_2) target).t(true);
                return;
        }
    }
}

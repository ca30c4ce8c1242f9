package app.dispatch2;

import android.webkit.WebView;

import io.appmetrica.analytics.impl.jg;
import io.appmetrica.analytics.impl.tg;

import yads.cj3;
import yads.j5_2;
import yads.tk2;

/**
 * Runnable that delivers a bound payload to a bound receiver; {@link #kind}
 * selects the call used.
 */
public final class ErrorCallbackRunner implements Runnable {
    /** Selects the call made in run(). */
    public final int kind;
    /** Captured receiver. */
    public final Object first;
    /** Captured payload. */
    public final Object second;

    public ErrorCallbackRunner(int kind, Object first, Object second) {
        this.kind = kind; this.first = first; this.second = second;
    }

    @Override public final void run() {
        // Kinds 0 to 2 return inside the switch. Every other kind falls through to jg.b, so first
        // must then be a tg and second a Throwable.
        switch (kind) {
            case 0:  ((cj3) first).a((Exception) second); return;
            case 1:  tk2.a((tk2) first, (j5_2) second); return;
            case 2:  com.vungle.ads.internal.ui.f_2.j((com.vungle.ads.internal.ui.f_2) first, (WebView) second); return;
        }
        jg.b((tg) first, (Throwable) second);
    }
}

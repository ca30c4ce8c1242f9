/*
 * Runnable that holds two objects and a kind and, on run, passes them to one of eight calls. Kinds
 * 0 to 6 forward the pair, each cast to its expected type, to a static method. Any other kind
 * forwards an event from second to an object reached through the i_2 in first. The switch ends
 * with break instead of return, which has the same effect because nothing follows it. A cast that
 * does not match throws ClassCastException only when run executes.
 */
package app.dispatch2;

import android.graphics.Typeface;
import android.webkit.WebView;

import com.applovin.impl.f6_2;
import com.applovin.impl.mediation.MaxErrorImpl;

import io.appmetrica.analytics.impl.dd_2;

import java.util.ArrayList;

import k2.y_2;

import m2.i_2;
import m2.j;

import yads.bg;
import yads.l4_2;
import yads.sk2;
import yads.ve_2;

public final class PairTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object p2 = second;
        Object p1 = first;
        switch (kind) {
            case 0:
                sk2.a((sk2) p1, (l4_2) p2);
                break;
            case 1:
                ve_2.a((ve_2) p1, (bg) p2);
                break;
            case 2:
            {
                MaxErrorImpl error = (MaxErrorImpl) p2;
                f6_2.e((f6_2) p1, error);
                break;
            }
            case 3:
                com.applovin.impl.sdk.k_2.b((com.applovin.impl.sdk.k_2) p1, (String) p2);
                break;
            case 4:
                com.vungle.ads.internal.ui.f_2.a((com.vungle.ads.internal.ui.f_2) p1, (WebView) p2);
                break;
            case 5:
                dd_2.a((dd_2) p1, (ArrayList) p2);
                break;
            case 6:
                l1.f_2.c_2.a((l1.f_2.c_2) p1, (Typeface) p2);
                break;
            default:
                i_2 owner = (i_2) p1;
                // getClass() forces a NullPointerException here if first is null, before any field
                // is read.
                owner.getClass();
                // value is read but not used
                int ignoredValue = e2.D_2.a_5;
                y_2.b_2 view = owner.b;
                j.a_2 event = (j.a_2) p2;
                view.this$0.q.x(event);
                break;
        }
    }
}

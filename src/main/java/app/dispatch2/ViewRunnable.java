/*
 * Runnable with a kind and two stored objects. On run, kinds 0 to 4 forward the pair, cast to that
 * branch's types, to a static or instance call. Any other kind delivers second as a String through
 * the b.this$0.q chain of an i_2 held in first. Casts are checked only at run time, so a
 * mismatched pair throws ClassCastException inside run.
 */
package app.dispatch2;

import Z6.y_2;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;

import io.appmetrica.analytics.impl.ig;
import io.appmetrica.analytics.impl.jg;
import io.appmetrica.analytics.impl.tg;

import m2.i_2;

import yads.g9;
import yads.nk3;
import yads.ps;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewRunnable(int kind, Object first, Object second) {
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
                nk3.a((ViewGroup) p1, (View) p2);
                return;
            case 1:
                ps.a((ps) p1, (g9) p2);
                return;
            case 2:
                h7.f_2 task = (h7.f_2) p2;
                ((y_2) p1).a(task);
                return;
            case 3:
                com.applovin.impl.t2_2.x((AppLovinBidTokenCollectionListener) p1, (String) p2);
                return;
            case 4:
                ig.a((jg) p1, (tg) p2);
                return;
            default:
                i_2 view = (i_2) p1;
                // getClass() makes a null first fail here, before the field chain is read.
                view.getClass();
                // value is read but not used
                int ignoredValue = e2.D_2.a_5;
                k2.y_2.b_2 bridge = view.b;
                String text = (String) p2;
                // This uses the same chain the sibling runnables use for errors and events, but
                // this branch passes text to i.
                bridge.this$0.q.i(text);
                return;
        }
    }
}

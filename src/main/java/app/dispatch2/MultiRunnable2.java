/*
 * Runnable holding a kind and two operands; run casts them according to the kind and forwards them
 * to one call. Kind 3 installs a provider into a holder once and hands it to the callback that was
 * waiting. Kind 4 runs a Runnable and routes any Exception it throws to an error handler.
 */
package app.dispatch2;

import U6.i_2$a;

import android.webkit.WebView;

import yads.cj3;
import yads.ek2;
import yads.n7_2;
import yads.pa0;
import yads.tk2;
import yads.vw2;

/**
 * Runnable bound to two objects; {@link #kind} selects what run() does with them.
 */
public final class MultiRunnable2 implements Runnable {
    /** Selects the action performed in run(). */
    public final int kind;
    /** Captured first operand. */
    public final Object first;
    /** Captured second operand. */
    public final Object second;

    public MultiRunnable2(int kind, Object first, Object second) {
        this.kind = kind; this.first = first; this.second = second;
    }

    @Override public final void run() {
        Object b = second;
        Object a = first;
        switch (kind) {
            case 0:
                ((cj3) a).c((pa0) b);
                return;
            case 1:
                ((ek2) a).b((vw2) b);
                return;
            case 2:
                tk2.a((n7_2) a, (tk2) b);
                return;
            case 3:
                T6.t_2 holder = (T6.t_2) a;
                t7.b_2 provider = (t7.b_2) b;
                // A provider can be installed only while b still holds the sentinel T6.t_2.d; a
                // second call finds the stored provider and throws.
                if (holder.b != T6.t_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                t7.a_2.a_3 pending;
                // The waiting callback is taken and the provider stored under the holder's lock,
                // while pending.b runs after the lock is released.
                synchronized (holder) {
                    pending = holder.a;
                    holder.a = null;
                    holder.b = provider;
                }
                pending.b(provider);
                return;
            case 4:
                try {
                    ((Runnable) a).run();
                    return;
                } catch (Exception e) {
                    ((i_2$a) b).this$0.k(e);
                    return;
                }
            default:
                com.vungle.ads.internal.ui.f_2.h((com.vungle.ads.internal.ui.f_2) a, (WebView) b);
                return;
        }
    }
}

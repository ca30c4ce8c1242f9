/*
 * Defers one of four calls that take two arguments, to run on whatever thread executes it. kind
 * picks the call, and first and second are cast to the types that call needs, so a kind that does
 * not match the stored objects fails with ClassCastException inside run.
 */
package app.dispatch2;

import android.util.Pair;

import com.applovin.impl.k7_2;

import yads.at1;
import yads.cl;
import yads.mx0;
import yads.va0;

public final class ArgRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public ArgRunnable(Object t, Object f, Object s, int k) {
        kind = k;
        target = t;
        first = f;
        second = s;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                at1.a((at1) target, (String) first, (Throwable) second);
                return;
            case 1:
                ((cl) target).b((mx0) first, (va0) second);
                return;
            case 2:
                k7_2.b((com.applovin.impl.sdk.k_2) target, (String) first, (com.applovin.impl.sdk.ad.b_2) second);
                return;
            default:
                // Any kind other than 0 to 2 lands here. first must be a Pair whose two halves,
                // followed by second, are forwarded to f on the h of target's enclosing this$0.
                final u2.B_2 listeners = ((k2.O_2.a_2) target).this$0.h;

                final Pair<Integer, u2.w_2.b_2> info = (Pair<Integer, u2.w_2.b_2>) first;
                listeners.f(info.first, info.second,
                        (u2.u_2) second);
                return;
        }
    }
}

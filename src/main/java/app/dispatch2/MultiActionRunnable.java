/*
 * Runnable that stores a kind and two operands and performs one action chosen by the kind when
 * run. Most kinds cast the operands and forward them to one call. Kinds 1 and 6 do their work
 * under a lock reached through the first operand. Any kind outside 0 to 6 notifies every listener
 * of the first operand.
 */
package app.dispatch2;

import O3.p_2;

import com.applovin.impl.w1_2;
import com.applovin.sdk.AppLovinAd;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Map;

import yads.g9;
import yads.io_2;

/**
 * Runnable bound to two objects; {@link #kind} selects what run() does with them.
 */
public final class MultiActionRunnable implements Runnable {
    /** Selects the action performed in run(). */
    public final int kind;
    /** Captured first operand. */
    public final Object first;
    /** Captured second operand. */
    public final Object second;

    public MultiActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override public final void run() {
        Object forwardee = second;
        Object outer = first;
        switch (kind) {
            case 0: {
                io_2.a((io_2) outer, (g9) forwardee);
                return;
            }
            case 1: {
                p_2 dispatcher = (p_2) outer;
                W3.p_2 batch = (W3.p_2) forwardee;
                // dispatcher.j is walked while dispatcher.k is held, so other code locking the
                // same object cannot run during the loop; each entry receives the batch with
                // false.
                synchronized (dispatcher.k) {
                    for (O3.c_2 appState : (ArrayList<O3.c_2>) dispatcher.j) {
                        appState.c(batch, false);
                    }
                }
                return;
            }
            case 2:
                ((q7.b_2) ((Map.Entry) first).getKey()).a((q7.a_2) second);
                return;
            case 3:
                com.applovin.impl.mediation.h_2.h(
                        (com.applovin.impl.mediation.h_2) first,
                        (Runnable) second);
                return;
            case 4:
                com.applovin.impl.n2_2.d((com.applovin.impl.n2_2) first, (AppLovinAd) second);
                return;
            case 5:
                w1_2.e((com.applovin.impl.adview.g_2) first, (Runnable) second);
                return;
            case 6:
                com.google.firebase.storage.v_2 taskSource = (com.google.firebase.storage.v_2) outer;
                Object task = second;
                taskSource.getClass();
                Preconditions.checkNotNull(task);
                // Both removals and the O7 call run under one lock, so the task leaves b and a
                // together; checkNotNull above throws for a null task before the lock is taken.
                synchronized (taskSource.c.a) {
                    taskSource.b.remove(task);
                    taskSource.a.remove(task);
                    O7.a_2.c.a(task);
                }
                return;
        }
        // Reached for any kind not matched above; each listener receives the instance and the
        // second operand.
        n8.h_2 adLifeCycle = (n8.h_2) first;
        for (o8.d_2 listener : adLifeCycle.a.getListeners()) {
            listener.g(adLifeCycle.a.getInstance(), (n8.c_2) second);
        }
    }
}

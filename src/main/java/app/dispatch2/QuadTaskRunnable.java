/*
 * Runnable holding three objects and a kind, where each kind does a different job when run. Kind 0
 * and the default pass second and third to a method on first. Kind 2 wraps second and third in a
 * TaskRunner2 and submits it to executor b of first. Kind 3 hands second and third to field e of
 * first. Kind 1 reads a boolean from a future and then, under the runner's lock k, updates the
 * runner's record for the work, logs the outcome and notifies every listener in j.
 */
package app.dispatch2;

import A6.i_2;

import O3.X_2;
import O3.p_2;

import U6.i_2$a;

import android.content.Context;

import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.impl.u1_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import yads.l51;
import yads.tm1;
import yads.ym1;

public final class QuadTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public QuadTaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                l51 request = (l51) second;
                ym1 callback = (ym1) third;
                ((tm1) first).a(request, callback);
                break;
            }
            case 1: {
                p_2 runner = (p_2) first;
                Y3.a_2 future = (Y3.c_2) second;
                X_2 work = (X_2) third;
                runner.getClass();
                // Starts as true, so an interrupted or failed future is reported with reschedule
                // set.
                boolean reschedule = true;
                try {
                    // get() blocks until the future completes, and a null result would throw
                    // NullPointerException when unboxed.
                    reschedule = (Boolean) future.get();
                } catch (InterruptedException | ExecutionException ignored) {}
                // Holding k makes the lookup, the b call and the listener loop one step with
                // respect to any other block synchronized on k.
                synchronized (runner.k) {
                    W3.p_2 workGenerationalId = i_2.p(work.e);
                    String workSpecId = workGenerationalId.a;
                    // This is an identity check, so b is called only when c still returns this
                    // exact work object, and a different work registered under the same id is left
                    // alone.
                    if (runner.c(workSpecId) == work) {
                        runner.b(workSpecId);
                    }
                    androidx.work.p_2.d().a(p_2.l,
                            p_2.class.getSimpleName() + " " + workSpecId +
                                    " executed; reschedule = " + reschedule);
                    for (O3.c_2 listener : (ArrayList<O3.c_2>) runner.j) {
                        // Every listener gets the same generational id and reschedule value, in
                        // list order.
                        listener.c(workGenerationalId, reschedule);
                    }
                }
                break;
            }
            case 2: {
                U6.h_2 outer = (U6.h_2) first;
                outer.getClass();
                Object observer = (i_2$a) third;
                Runnable runnable = (Runnable) second;
                // The observer variable is reused to hold the wrapper, so the executor receives a
                // kind-2 TaskRunner2 built from the runnable and the observer instead of the bare
                // runnable.
                observer = new TaskRunner2(2, runnable, observer);
                outer.b.execute((Runnable) observer);
                break;
            }
            case 3: {
                com.google.firebase.storage.v_2 impl = (com.google.firebase.storage.v_2) first;
                impl.e.a(second, (com.google.firebase.storage.t_2.a_2) third);
                break;
            }
            default: {
                Context context = (Context) second;
                AppMetricaConfig config = (AppMetricaConfig) third;
                ((u1_2) first).b(context, config);
            }
        }

    }
}

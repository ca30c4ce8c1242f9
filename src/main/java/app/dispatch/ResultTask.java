/*
 * Runs one captured call chosen by kind. Kind 0 passes an Exception to onError on the Host queue
 * reached through a Holder. Kind 1 settles a TaskCompletionSource with the result of
 * FirebaseMessaging.a or with the exception it throws. Kinds 2 to 4 and the default hand their
 * pair to static calls on other classes.
 */
package app.dispatch;

import android.app.Activity;

import com.applovin.impl.b3_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.s4_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import common.Device;

import core.Host;

import java.util.Map;
import java.util.Objects;

import yads.at1;

public final class ResultTask implements Runnable {

    public final int kind;

    public final Object first;
    public final Object second;

    public ResultTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {

            case 0: {
                Holder holder = (Holder) first;
                Objects.requireNonNull(holder);
                // read only; the value is unused
                int level = Device.level;
                Host.Listener listener = holder.listener;
                Exception ex = (Exception) second;
                listener.this$0.queue.onError(ex);
                break;
            }

            case 1: {
                TaskCompletionSource source = (TaskCompletionSource) second;
                com.google.firebase.messaging.a_2 shared = FirebaseMessaging.m;
                FirebaseMessaging messaging = (FirebaseMessaging) first;
                Objects.requireNonNull(messaging);
                // The task completes whether a() returns or throws an Exception; an Error is not
                // caught, so it leaves the task unset.
                try {
                    source.setResult(messaging.a());
                } catch (Exception e) {
                    source.setException(e);
                }
                break;
            }

            case 2: {
                at1 tracker = (at1) first;
                Map results = (Map) second;
                at1.a(tracker, results);
                break;
            }

            case 3: {
                MaxAdViewImpl view = (MaxAdViewImpl) first;
                b3_2 result = (b3_2) second;
                MaxAdViewImpl.n(view, result);
                break;
            }

            // This branch takes the same service and Activity operands as the default branch of
            // ActionTask, but calls h_2.e instead of h_2.f.
            case 4: {
                com.applovin.impl.mediation.h_2 service = (com.applovin.impl.mediation.h_2) first;
                Activity activity = (Activity) second;
                com.applovin.impl.mediation.h_2.e(service, activity);
                break;
            }

            // Kind 5 and every other unmatched kind land here.
            default: {
                s4_2 loader = (s4_2) first;
                s4_2.b_2 webview = (s4_2.b_2) second;
                s4_2.d(loader, webview);
                break;
            }
        }
    }
}

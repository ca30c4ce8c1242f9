/*
 * Runs one captured call chosen by kind, casting payload0 and payload1 to the types that branch
 * expects. Kind 0 forwards a Request to the queue of the Host reached through a Holder's listener.
 * Kinds 1 to 3 hand the pair to calls on other classes, and every other kind takes the default
 * branch. All fields are final, so a task runs the same call each time it is run.
 */
package app.dispatch;

import android.app.Activity;
import android.hardware.SensorEventListener;

import com.applovin.impl.f0_2;

import common.Device;

import core.Host;
import core.Request;

import java.util.Objects;

import yads.at1;
import yads.ok0;
import yads.pk0;

public final class ActionTask implements Runnable {

    public final int kind;
    public final Object payload0;
    public final Object payload1;

    public ActionTask(int kind, Object payload0, Object payload1) {
        this.kind = kind;
        this.payload0 = payload0;
        this.payload1 = payload1;
    }

    @Override
    public final void run() {
        Object target = payload0;
        Object argument = payload1;

        // A payload whose type does not match the chosen branch throws ClassCastException at its
        // cast; kind 4, a negative kind or any larger kind takes the default branch.
        switch (kind) {
            case 0: {
                Holder holder = (Holder) target;
                Objects.requireNonNull(holder);
                // read only; the value is unused
                int level = Device.level;
                Host host = holder.listener.this$0;
                // A listener with no outer Host throws NullPointerException here, before the
                // request is cast or queued.
                Objects.requireNonNull(host);
                Request req = (Request) argument;
                host.queue.onRequest(req);
                break;
            }
            case 1: {
                at1.a((at1) target, (Throwable) argument);
                break;
            }
            case 2: {
                ((ok0) target).d((pk0) argument);
                break;
            }
            case 3: {
                f0_2.b((f0_2) target, (SensorEventListener) argument);
                break;
            }
            default: {
                com.applovin.impl.mediation.h_2 service = (com.applovin.impl.mediation.h_2) target;
                Activity activity = (Activity) argument;
                com.applovin.impl.mediation.h_2.f(service, activity);
                break;
            }
        }
    }
}

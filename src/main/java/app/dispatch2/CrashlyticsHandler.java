/*
 * Holds one bound owner and implements several single-method callback interfaces. Each callback
 * casts the owner, or its argument, to the type it expects and forwards to it, so the owner's type
 * decides which callbacks can run without a ClassCastException.
 */
package app.dispatch2;

import android.util.Log;

import b2.x_2;

import com.applovin.impl.c6_2;
import com.applovin.impl.h5_2;
import com.applovin.impl.s4_2;

import e2.l_2;

import k2.P_2;

import yads.co0;
import yads.do0;
import yads.zn0;

/**
 * Single-method callbacks for several interfaces, all working on one bound
 * owner object.
 */
public final class CrashlyticsHandler implements do0, t7.a_2.a_3, s4_2.b_2, r.a_2, l_2.a_2, r2.q_2.f_2 {
    /** The bound owner object. */
    public final Object owner;

    public CrashlyticsHandler(Object owner) {
        this.owner = owner;
    }

    @Override public void a(co0 d) {
        ((zn0) owner).b(d);
    }

    @Override public Object apply(Object arg) {
        return com.applovin.impl.sdk.ad.b_2.y((com.applovin.impl.sdk.ad.b_2) owner, (h5_2) arg);
    }

    @Override public void b(t7.b_2 p) {
        W6.c_2 holder = (W6.c_2) owner;
        holder.getClass();
        // The message is built only when the tag is enabled at DEBUG; the provider's value is
        // stored into holder.b below either way.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics",
                    "Crashlytics native component now available.",
                    null);
        }
        W6.a_2 c = (W6.a_2) p.get();
        holder.b.set(c);
    }

    @Override public int c(Object arg) {
        r2.l_2 event = (r2.l_2) arg;
        event.getClass();
        b2.m_2 local = (b2.m_2) owner;
        String localValue = local.m;
        String eventValue = event.b;
        // An event matches when its b equals the owner's m or the value r2.q_2.b derives from the
        // owner; for example, if event.b equals m, matches is true whatever the second test would
        // give.
        boolean matches = (!eventValue.equals(localValue)
                && !eventValue.equals(r2.q_2.b(local))) ? false : true;
        int result;
        // The result is 1 only when the event matches and event.c(local, false) is also true;
        // because of the short-circuit, event.c is never called for a non-matching event.
        if (matches
                && event.c(local, false)) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    @Override public void invoke(Object arg) {
        ((x_2.b_2) arg).B(((P_2) owner).f);
    }

    @Override public void a(boolean loading, Object result, Object e) {
        com.applovin.impl.p2_2 msg = (com.applovin.impl.p2_2) result;
        Exception ex = (Exception) e;
        c6_2.f((c6_2) owner, loading, msg, ex);
    }
}

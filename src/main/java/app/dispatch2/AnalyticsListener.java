/*
 * Adapts one stored source object to several callback interfaces, and each method casts source to
 * the type it needs, so an instance only serves the interfaces that match what it was built with.
 * The b method receives a deferred analytics connector and registers a listener under origin
 * "clx", falling back to "crash". On success it replays the events buffered in source's list c
 * into a new receiver, then hands the receiver and a millisecond event logger to both the listener
 * and source while holding source's lock.
 */
package app.dispatch2;

import Ec.j;

import android.util.Log;

import com.applovin.impl.h5_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import i0.i_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import yads.me2;
import yads.mf1;
import yads.q20;
import yads.wn0;

public final class AnalyticsListener implements mf1, t7.a_2.a_3, r.a_2, i_2 {
    public final Object source;

    public AnalyticsListener(Object o) {
        this.source = o;
    }

    @Override
    public double e(double xValue) {
        // Passes xValue to F together with source's fields e and f, then returns the result of n's
        // e on that mapped value.
        i0.o_2 listener = (i0.o_2) source;
        final double x = xValue;
        final double mappedX = ic.i_2.F(x, listener.e, listener.f);
        return listener.n.e(mappedX);
    }

    @Override
    public Object apply(Object o) {
        return AppLovinNativeAdImpl.d((AppLovinNativeAdImpl) source,
                (h5_2) o);
    }

    @Override
    public void invoke(Object o) {
        wn0.a((q20) source, (me2) o);
    }

    @Override
    public void b(t7.b_2 b2) {
        V6.a_2 hub = (V6.a_2) source;
        hub.getClass();

        W6.f_2.a.b("AnalyticsConnector now available.");
        K6.a_2 connector  = (K6.a_2) b2.get();

        X6.d_2 bridge
                = new X6.d_2(connector);
        final Bc.J_2 originListener = new Bc.J_2();

        A6.o_2 handle =
                connector.f("clx",
                        originListener);

        // The "crash" origin is tried only when registering under "clx" returned null, and the
        // update warning is logged only if this fallback succeeds.
        if(handle == null){
            final String TAG="FirebaseCrashlytics";
            if(Log.isLoggable(TAG, 3)) {
                Log.d(TAG,"Could not register AnalyticsConnectorListener with Crashlytics origin.",null);
            }
            handle =
                    connector.f("crash",
                            originListener);
            if(handle != null){
                Log.w(TAG,"A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }

        if(handle != null){
            W6.f_2.a.b( "Registered Firebase Analytics listener.");
            X6.c_2 receiver = new X6.c_2();
            j eventLogger = new j(bridge, TimeUnit.MILLISECONDS);
            // Draining c and setting both pairs of fields happen under one lock on hub, so any
            // code that also locks hub sees either the old state or all four fields set.
            synchronized (hub){
                for (Y6.a_2 event : (ArrayList<Y6.a_2>) hub.c) {
                    receiver.a(event);
                }

                originListener.c = receiver;
                originListener.b = eventLogger;
                hub.b = receiver;
                hub.a = eventLogger;
            }
        }else{
            // If both registrations return null, none of the fields change and only the error is
            // logged.
            W6.f_2.a.e("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }

    }
}

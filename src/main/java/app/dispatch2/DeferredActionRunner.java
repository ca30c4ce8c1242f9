/*
 * Runs one deferred action on a stored target, with the action chosen by the mode fixed at
 * construction. Mode 0 calls a() on the target. Modes 1 to 6 each hand the target to a single
 * method. Mode 7 treats the target as a Context and, on API 33 and above, copies stored app
 * locales to the platform once. Mode 8 recreates an Activity, and any higher mode requests layout
 * on a ViewPagerFixedSizeLayout. The target must have the type its mode casts to, or run throws
 * ClassCastException.
 */
package app.dispatch2;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;

import com.applovin.impl.c6_2;
import com.applovin.impl.f6_2;
import com.applovin.impl.l4_2;
import com.applovin.impl.p3_2;
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout;

import java.lang.reflect.Method;

import q1.j;

import yads.i23;

public final class DeferredActionRunner implements Runnable {
    public final int mode;
    public final Object target;

    public DeferredActionRunner(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 skips the switch and reaches the call at the end of run. The return after the
        // switch keeps every other mode from making that call too.
        if (this.mode != 0) {
            Object obj = this.target;
            switch (this.mode) {
                case 1:
                    com.applovin.impl.a2_2.G((com.applovin.impl.a2_2) obj);
                    break;
                case 2:
                    c6_2.e((c6_2) obj);
                    break;
                case 3:
                    f6_2.g((f6_2) obj);
                    break;
                case 4:
                    l4_2.p((l4_2) obj);
                    break;
                case 5:
                    ((p3_2) obj).h();
                    break;
                case 6:
                    com.applovin.impl.sdk.k_2.j((com.applovin.impl.sdk.k_2) obj);
                    break;
                case 7:
                    // Applies the stored app locales once, then enables the locale metadata holder service
                    if (Build.VERSION.SDK_INT >= 33) {
                        Context context = (Context) obj;
                        ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                        // Value 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED. Once an
                        // earlier run has enabled the component, the locale copy is skipped, so it
                        // happens at most once per install state.
                        if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                            q1.h_2 locales;
                            if (Build.VERSION.SDK_INT >= 33) {
                                // Reads the current application locales from the platform locale
                                // manager. If no manager object is returned, q1.h_2.b is used.
                                Object localeManager = i.e_2.k();
                                if (localeManager != null) {
                                    LocaleList list = i.e_2.b_2.a(localeManager);
                                    locales = new q1.h_2(new j(list));
                                } else {
                                    locales = q1.h_2.b;
                                }
                            } else {
                                locales = i.e_2.d;
                                if (locales == null) {
                                    locales = q1.h_2.b;
                                }
                            }
                            // Locales read by i1.e_2.b are pushed to the system only when the
                            // platform reports an empty list, so a non-empty platform setting is
                            // never overwritten here.
                            if (locales.a.a.isEmpty()) {
                                String storedLocales = i1.e_2.b(context);
                                Object localeService = context.getSystemService("locale");
                                // If there is no locale service, the push is skipped, but the
                                // component is still enabled below, so no retry follows.
                                if (localeService != null) {
                                    i.e_2.b_2.b(localeService, i.e_2.a_2.a(storedLocales));
                                }
                            }
                            // The flags are COMPONENT_ENABLED_STATE_ENABLED and
                            // PackageManager.DONT_KILL_APP, so enabling the component does not
                            // kill the app process.
                            context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                        }
                    }
                    // Set on every mode 7 run, whatever the API level and whether or not the copy
                    // happened.
                    i.e_2.g = true;
                    break;
                case 8:
                    // Recreates the activity; API 26/27 go through the reflective main-thread path
                    final Activity activity = (Activity) obj;
                    // An activity that is already finishing is left alone.
                    if (!activity.isFinishing()) {
                        final int i = Build.VERSION.SDK_INT;
                        if (i >= 28) {
                            Class<?> recreatorClass = i1.d_2.a;
                            activity.recreate();
                            break;
                        } else {
                            Class<?> recreatorClass = i1.d_2.a;
                            // Only API 26 and 27 call the reflective method in i1.d_2.f. On those
                            // levels, a missing method falls back to a plain recreate, as every
                            // other level below 28 does.
                            boolean isOreo = i == 26 || i == 27;
                            Method method = i1.d_2.f;
                            if (!isOreo || method != null) {
                                // If neither i1.d_2.e nor i1.d_2.d is set, the reflective setup is
                                // skipped and the activity is simply recreated.
                                if (i1.d_2.e != null || i1.d_2.d != null) {
                                    try {
                                        // The reflected fields c and b give the activity's token
                                        // and its main-thread object. A null from either one falls
                                        // back to a plain recreate.
                                        final Object token = i1.d_2.c.get(activity);
                                        if (token != null) {
                                            final Object activityThread = i1.d_2.b.get(activity);
                                            if (activityThread != null) {
                                                final Application application = activity.getApplication();
                                                // Callbacks are registered, and a task carrying the
                                                // token is posted before the recreate. The finally
                                                // block then posts a second task with the
                                                // application and callbacks, even if the recreate
                                                // call throws.
                                                final i1.d_2.a_2 callbacks = new i1.d_2.a_2(activity);
                                                application.registerActivityLifecycleCallbacks(callbacks);
                                                Handler handler = i1.d_2.g;
                                                handler.post(new i1.b_2(callbacks, token));
                                                try {
                                                    if (isOreo) {
                                                        // The argument list must match the reflected
                                                        // method's parameters exactly. Otherwise invoke
                                                        // throws, and the outer catch turns that into a
                                                        // plain recreate.
                                                        method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                                    } else {
                                                        activity.recreate();
                                                    }
                                                } finally {
                                                    handler.post(new i1.c_2(application, callbacks));
                                                }
                                            } else {
                                                activity.recreate();
                                            }
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable ignored) {
                                        activity.recreate();
                                    }
                                } else {
                                    activity.recreate();
                                }
                            } else {
                                activity.recreate();
                            }
                        }
                    }
                    break;
                default:
                    ((ViewPagerFixedSizeLayout) obj).requestLayout();
                    break;
            }
            return;
        }
        ((i23) this.target).a();
    }
}

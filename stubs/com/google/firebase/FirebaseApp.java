// Stand-in for FirebaseApp (com.google.firebase:firebase-common; Firebase is not served as a whole): the default app, which
// holds the application context the other Firebase stand-ins work in. The real one is started by a manifest provider.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp getInstance() { return DEFAULT; }

    public Context getApplicationContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application", e);
        }
    }
}

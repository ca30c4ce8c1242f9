// Stand-in for play-services-auth's GoogleSignInClient (not served, see GoogleSignIn.java): hands out the sign-in intent.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) { this.activity = activity; this.options = options; }

    /**
     * The library's intent opens its sign-in activity, while this one only carries the options as
     * extras.
     */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("serverClientId", options.serverClientId)
            .putExtra("requestEmail", options.requestEmail).putExtra("callingPackage", activity.getPackageName());
    }
}

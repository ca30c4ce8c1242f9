// Stand-in for play-services-auth's GoogleSignInAccount (not served, see GoogleSignIn.java): a signed-in Google account.
package com.google.android.gms.auth.api.signin;

public abstract class GoogleSignInAccount {
    public abstract String getIdToken();
}

// Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth not served): a credential from an outside provider.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}

// Stand-in for com.google.firebase.auth.GoogleAuthProvider (firebase-auth not served): wraps a Google ID token as a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential() {
            @Override
            public String getProvider() { return "google.com"; }
        };
    }
}

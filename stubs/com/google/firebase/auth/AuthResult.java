// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth not served): the signed-in user of a sign-in or register.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}

// Stand-in for com.google.firebase.FirebaseTooManyRequestsException (Firebase not served): the service refuses requests
// from this device for a while.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) { super(message); }
}

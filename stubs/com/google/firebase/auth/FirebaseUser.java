// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth not served): an account of the FirebaseAuth stand-in's
// local store. No mail is sent: "sending" the verification mail marks the address verified. Deleting needs a sign-in less
// than 5 minutes old, else it fails with FirebaseAuthRecentLoginRequiredException.
package com.google.firebase.auth;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import org.json.JSONObject;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String email;
    private JSONObject account;

    FirebaseUser(FirebaseAuth auth, String email) {
        this.auth = auth;
        this.email = email;
        account = auth.account(email);
    }

    public String getUid() { return account.optString("uid"); }

    public String getEmail() { return email; }

    public String getDisplayName() { return account.has("name") ? account.optString("name") : null; }

    public Uri getPhotoUrl() { return account.has("photo") ? Uri.parse(account.optString("photo")) : null; }

    public boolean isEmailVerified() { return account.optBoolean("verified"); }

    public Task<Void> reload() {
        JSONObject stored = auth.account(email);
        if (stored == null) return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "The user account has been deleted."));
        account = stored;
        return Tasks.forResult(null);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.getDisplayName() != null) auth.update(email, account, "name", request.getDisplayName());
        if (request.getPhotoUri() != null) auth.update(email, account, "photo", request.getPhotoUri().toString());
        return Tasks.forResult(null);
    }

    /**
     * The change shows at once, on this object too, because update writes into the same
     * JSONObject, whereas the library sets the flag only after the link is opened and reload runs.
     */
    public Task<Void> sendEmailVerification() { return auth.update(email, account, "verified", true); }

    public Task<Void> delete() {
        if (System.currentTimeMillis() - auth.signedInAt() > 5 * 60_000)
            return Tasks.forException(new FirebaseAuthRecentLoginRequiredException("ERROR_REQUIRES_RECENT_LOGIN", "This operation requires a recent sign-in."));
        auth.save(email, null);
        auth.signOut();
        return Tasks.forResult(null);
    }
}

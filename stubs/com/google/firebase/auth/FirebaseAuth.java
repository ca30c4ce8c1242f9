// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth not served): e-mail/password accounts kept in a local
// store (SharedPreferences "firebase_auth": per e-mail a uid, a salted PBKDF2 hash of the password and the profile).
// No mail is sent: a password reset is only recorded. After 5 wrong passwords in a row an account refuses sign-in
// (FirebaseTooManyRequestsException) until the process restarts. Tasks are real, already completed gms Tasks.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseTooManyRequestsException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final SharedPreferences store;
    private FirebaseUser currentUser;
    private final Map<String, Integer> failedSignIns = new HashMap<>();

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    private FirebaseAuth(Context context) {
        store = context.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
        String email = store.getString("current", null);
        if (email != null && account(email) != null) currentUser = new FirebaseUser(this, email);
    }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (account(email) != null)
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // Any password is accepted, including an empty one, and the address format is not
            // checked, whereas the library rejects passwords under six characters with
            // FirebaseAuthWeakPasswordException.
            save(email, new JSONObject().put("uid", UUID.randomUUID().toString().replace("-", "").substring(0, 28))
                .put("salt", Base64.encodeToString(salt, Base64.NO_WRAP)).put("hash", hash(password, salt)).put("verified", false));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return signedIn(email);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        JSONObject account = account(email);
        if (account == null)
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        Integer failures = failedSignIns.get(email);
        if (failures != null && failures >= 5)
            return Tasks.forException(new FirebaseTooManyRequestsException("Access to this account has been temporarily disabled due to many failed login attempts."));
        if (!hash(password, Base64.decode(account.optString("salt"), Base64.NO_WRAP)).equals(account.optString("hash"))) {
            failedSignIns.put(email, failures == null ? 1 : failures + 1);
            // The library throws FirebaseAuthInvalidCredentialsException for a wrong password.
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid."));
        }
        failedSignIns.remove(email);
        return signedIn(email);
    }

    /** Google ID tokens can't be checked without Google's servers: such a sign-in is refused. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "Sign-in with " + credential.getProvider() + " is not available."));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        JSONObject account = account(email);
        if (account == null)
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        return update(email, account, "passwordResetRequestedAt", System.currentTimeMillis());
    }

    public void signOut() {
        currentUser = null;
        store.edit().remove("current").apply();
    }

    private Task<AuthResult> signedIn(String email) {
        store.edit().putString("current", email).putLong("signedInAt", System.currentTimeMillis()).apply();
        FirebaseUser user = currentUser = new FirebaseUser(this, email);
        return Tasks.forResult(() -> user);
    }

    long signedInAt() { return store.getLong("signedInAt", 0); }

    private JSONObject users() {
        try {
            return new JSONObject(store.getString("users", "{}"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject account(String email) { return users().optJSONObject(email); }

    void save(String email, JSONObject account) {
        JSONObject users = users();
        try {
            if (account == null) users.remove(email); else users.put(email, account);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        store.edit().putString("users", users.toString()).apply();
    }

    Task<Void> update(String email, JSONObject account, String key, Object value) {
        try {
            save(email, account.put(key, value));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return Tasks.forResult(null);
    }

    private static String hash(String password, byte[] salt) {
        try {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

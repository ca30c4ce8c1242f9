/*
 * Checks the registration form and, if every check passes, creates a Firebase account with the
 * email and password. The checks run in a fixed order: all fields filled, email shape, password
 * length, then password match. Only the first failure is shown as a short toast and nothing is
 * sent. On success the loading view is shown and an avatar URL is derived from the name.
 * RegisterCompleteListener receives the activity, name and avatar URL to finish the sign-up when
 * the task completes.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.view.View;
import android.widget.Toast;
import android.widget.EditText;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.dalnetra.library.UserProfileActivity;

import app.util2.PremiumHelperKt;

public final class RegisterClickListener implements View.OnClickListener {
    public final UserProfileActivity activity;
    public final EditText confirmField;
    public final EditText emailField;
    public final EditText nameField;
    public final EditText passwordField;

    public RegisterClickListener(EditText nameField, EditText emailField, EditText passwordField, EditText confirmField, UserProfileActivity userProfileActivity) {
        this.nameField = nameField;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.activity = userProfileActivity;
    }

    @Override
    public final void onClick(View v) {
        String name = this.nameField.getText().toString();
        String email = this.emailField.getText().toString();
        String password = this.passwordField.getText().toString();
        String confirm = this.confirmField.getText().toString();
        // Any empty field stops here, before the format checks. A blank form therefore gets the
        // "fill all" message rather than an email error.
        if (name.length() == 0 || email.length() == 0 || password.length() == 0 || confirm.length() == 0) {
            Toast.makeText(this.activity, this.activity.getString(R.string.register_fill_all), Toast.LENGTH_SHORT).show();
        } else if (!email.contains("@") || !email.contains(".")) {
            Toast.makeText(this.activity, this.activity.getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
        } else if (password.length() < 8 || confirm.length() < 8) {
            Toast.makeText(this.activity, this.activity.getString(R.string.password_short), Toast.LENGTH_SHORT).show();
        } else if (!password.equals(confirm)) {
            Toast.makeText(this.activity, this.activity.getString(R.string.password_mismatch), Toast.LENGTH_SHORT).show();
        } else {
            // The loading view is shown before the asynchronous account call. It stays visible
            // until a later listener changes it.
            this.activity.getLoadingView().setVisibility(View.VISIBLE);
            // The avatar file is named from the upper-cased first letter of the name. For "sam"
            // the URL ends in "/assets/images/profileicons/S.png". name is non-empty here, so
            // charAt(0) cannot throw.
            String avatarUrl = PremiumHelperKt.getConfigString("storage_base_url", "https://media-storage.example") + "/assets/" + "images/profileicons/" + Character.toUpperCase(name.charAt(0)) + ".png";
            FirebaseAuth auth = this.activity.getAuth();
            // The first check already guarantees both strings are non-empty, so these checks pass.
            Preconditions.checkNotEmpty(email);
            Preconditions.checkNotEmpty(password);
            ((com.google.android.gms.tasks.Task) auth.createUserWithEmailAndPassword(email, password)).addOnCompleteListener(this.activity, new RegisterCompleteListener(this.activity, name, avatarUrl));
        }
    }
}

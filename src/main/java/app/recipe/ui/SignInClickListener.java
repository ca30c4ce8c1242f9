/*
 * Checks the sign-in form and, if every check passes, signs in to Firebase with email and
 * password. It checks that both fields are filled, then the email shape, then a minimum password
 * length of 8, and shows a toast for the first failure. On success it shows the loading view and
 * hands the result to AccountActionListener on the activity.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.view.View;
import android.widget.Toast;
import android.widget.EditText;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.dalnetra.library.UserProfileActivity;


public final class SignInClickListener implements View.OnClickListener {
    public final UserProfileActivity activity;
    public final EditText emailField;
    public final EditText passwordField;

    public SignInClickListener(EditText emailField, EditText passwordField, UserProfileActivity userProfileActivity) {
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.activity = userProfileActivity;
    }

    @Override
    public final void onClick(View v) {
        String email = this.emailField.getText().toString();
        String password = this.passwordField.getText().toString();
        // Both fields must be non-empty before any format check. Otherwise the else branch shows
        // the "fill all" message.
        if (email.length() != 0 && password.length() != 0) {
            if (!email.contains("@") || !email.contains(".")) {
                Toast.makeText(this.activity, this.activity.getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
            } else if (password.length() < 8) {
                Toast.makeText(this.activity, this.activity.getString(R.string.signin_password_short), Toast.LENGTH_SHORT).show();
            } else {
                // The loading view is shown before the asynchronous sign-in. It is left to
                // AccountActionListener and the activity to hide it.
                this.activity.getLoadingView().setVisibility(View.VISIBLE);
                FirebaseAuth auth = this.activity.getAuth();
                // Both strings are already known to be non-empty here, so these checks pass.
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(password);
                ((com.google.android.gms.tasks.Task) auth.signInWithEmailAndPassword(email, password)).addOnCompleteListener(this.activity, new AccountActionListener(this.activity));
            }
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.signin_fill_all), Toast.LENGTH_SHORT).show();
        }
    }
}

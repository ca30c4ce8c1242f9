/*
 * Handles the result of a Void task for the profile screen's email verification. On success it
 * hides the loading view and the verify-email row, shows a dialog naming the user's email with an
 * OK button, and then calls refreshProfile. On failure it only hides the loading view and shows a
 * short toast.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity

class VerifyEmailCompleteListener(
    private val activity: UserProfileActivity,
    private val user: com.google.firebase.auth.FirebaseUser,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            activity.loadingView.visibility = View.GONE
            activity.verifyemaillin.visibility = View.GONE

            val builder = AlertDialog.Builder(activity)
            builder.setMessage(
                activity.getString(R.string.verify_email_sent) + " ${user.getEmail()}" +
                        "\n\n" + activity.getString(R.string.may_take_few_minutes)
            )
            builder.setPositiveButton(activity.getString(R.string.ok), NoOpDialogListener())
            builder.show()

            // refreshProfile runs right after show() returns, without waiting for the dialog to be
            // dismissed.
            activity.refreshProfile()
        } else {
            activity.loadingView.visibility = View.GONE
            Toast.makeText(
                activity,
                activity.getString(R.string.try_later_no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

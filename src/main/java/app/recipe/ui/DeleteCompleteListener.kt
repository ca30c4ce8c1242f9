/*
 * Handles the end of a delete task started from a dialog. Success first tells the activity through
 * onDeleteCompleted and then dismisses the dialog. Failure reaches only the exception check below.
 */
package app.recipe.ui

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity

class DeleteCompleteListener(val activity: UserProfileActivity, val dialog: AlertDialog) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            activity.onDeleteCompleted()
            // The dismiss happens only on success, so after any failure the dialog stays on
            // screen.
            dialog.dismiss()
        } else {
            val e = task.exception
            // Only a network failure shows a toast; any other exception passes without notice.
            if (e is com.google.firebase.FirebaseNetworkException) {
                Toast.makeText(activity, activity.getString(R.string.update_fail_internet), Toast.LENGTH_SHORT).show()
            }
        }
    }
}

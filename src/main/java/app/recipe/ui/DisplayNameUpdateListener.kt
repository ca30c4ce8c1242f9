/*
 * Handles the end of a display-name update. Success closes the name dialog, reloads the profile,
 * passes the given user to updateUi and shows the new name in a toast.
 */
package app.recipe.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity
import android.view.View
import android.widget.Toast

class DisplayNameUpdateListener(val activity: UserProfileActivity, val user: com.google.firebase.auth.FirebaseUser?) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // On failure the progress bar hides and the dialog stays open for another try.
        if (task.isSuccessful) {
            activity.loadingView.visibility = View.GONE
            activity.nameDialog.dismiss()
            activity.refreshProfile()
            activity.updateUi(user)
            // Precondition: user must be non-null whenever the task succeeds, because its
            // displayName is read through !!.
            Toast.makeText(
                activity,
                activity.getString(R.string.profile_changed) + " " + user!!.displayName,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            activity.loadingView.visibility = View.GONE
            Toast.makeText(activity, activity.getString(R.string.update_fail_same_name), Toast.LENGTH_SHORT).show()
        }
    }
}

package app.recipe.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity
import android.view.View
import android.widget.Toast

class ProfileUpdateListener2(val activity: UserProfileActivity, val user: com.google.firebase.auth.FirebaseUser?) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // Only success is handled. On failure the progress bar and dialog stay as they are.
        if (task.isSuccessful) {
            activity.loadingView.visibility = View.GONE
            activity.dialog2.dismiss()
            activity.refreshProfile()
            activity.updateUi(user)
            // The !! throws if user is null, after the UI has already been updated.
            Toast.makeText(
                activity,
                activity.getString(R.string.profile_changed) + " " + user!!.displayName,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

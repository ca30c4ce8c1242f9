/*
 * Runs when an auth task finishes. On success with a signed-in user, it starts two separate tasks,
 * a profile update and a verification mail, and each task's own listener handles what follows.
 * Otherwise it hides the loading view and shows an error toast.
 */
package app.recipe.ui

import android.net.Uri
import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.UserProfileChangeRequest
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity

/**
 * A new account gets the typed name and the letter avatar, and a verification mail is sent; each
 * completion redraws the profile.
 */
@Suppress("UNCHECKED_CAST")
class RegisterCompleteListener(
    private val activity: UserProfileActivity,
    private val name: String,
    private val avatarUrl: String,
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val user = activity.auth.currentUser
        // A successful task with no current user still goes to the failure branch.
        if (task.isSuccessful && user != null) {
            // Name and avatar go in one request, and the avatar string is parsed into a Uri as it
            // stands.
            val request = UserProfileChangeRequest.Builder().setDisplayName(name).setPhotoUri(Uri.parse(avatarUrl)).build()
            (user.updateProfile(request) as Task<Any>).addOnCompleteListener(activity, TaskCompleteListener(activity, 1))
            // Starts right away, alongside the profile update rather than after it. Both listeners
            // are scoped to the activity.
            user.sendEmailVerification().addOnCompleteListener(activity, VerifyEmailCompleteListener(activity, user))
        } else {
            activity.loadingView.visibility = View.GONE
            Toast.makeText(activity, activity.getString(R.string.hata_seen), Toast.LENGTH_SHORT).show()
        }
    }
}

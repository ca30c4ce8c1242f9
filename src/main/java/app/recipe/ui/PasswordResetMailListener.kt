/*
 * Reports the result of a password reset mail request with a long toast, either success or the
 * generic error. In both cases it hides the profile screen's loading view.
 */
package app.recipe.ui

import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity

class PasswordResetMailListener(private val activity: UserProfileActivity) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        val r = if (task.isSuccessful) R.string.success else R.string.hata_seen
        Toast.makeText(activity, activity.getString(r), Toast.LENGTH_LONG).show()
        activity.loadingView.visibility = View.GONE
    }
}

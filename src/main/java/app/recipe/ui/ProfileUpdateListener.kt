package app.recipe.ui

import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity
import helpers.ToastHelper

class ProfileUpdateListener(private val activity: UserProfileActivity) :
    OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        // A toast shows on either outcome, and the progress view is always hidden.
        val r = if (task.isSuccessful) R.string.success else R.string.hata_seen
        ToastHelper.showToast(activity, r, activity, Toast.LENGTH_LONG)
        activity.progressView.visibility = View.GONE
    }
}

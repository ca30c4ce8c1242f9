package app.recipe.ui

import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity
import ui.ToastHelper

class DeleteCompleteListener(val activity: UserProfileActivity, val dialog: AlertDialog) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // The dialog closes only on success; after a failure it stays open.
        if (task.isSuccessful) {
            activity.onDeleteCompleted()
            dialog.dismiss()
        } else {
            val e = task.exception
            // Only an R6.i_2 failure shows a toast; any other exception passes without notice.
            if (e is R6.i_2) {
                ToastHelper.showToast(activity, R.string.update_fail_internet, activity, 0)
            }
        }
    }
}

/*
 * Completion callback for turning notifications off. On success it shows OFF and stores
 * notification2 as 1; on either outcome the spinner hides and the row becomes clickable again.
 */
package app.recipe.ui

import android.content.SharedPreferences
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.SettingsActivity

class NotificationOffListener(val activity: SettingsActivity, val editor: SharedPreferences.Editor) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            activity.notificationstatusTextview.text = "OFF"
            // 1 marks off; NotificationOnListener stores 0 for on.
            editor.putInt("notification2", 1)
            editor.commit()
        }
        activity.progressBar.visibility = View.GONE
        activity.notificationLinearlayout.isClickable = true
    }
}

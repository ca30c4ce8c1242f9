/*
 * Completion callback for a Void task started from the settings screen. When the task succeeds, it
 * shows "ON" and stores notification2 as 0. In every case, it then hides the progress bar and
 * makes the notification row clickable again.
 */
package app.recipe.ui

import android.content.SharedPreferences
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.SettingsActivity

class NotificationOnListener(private val settingsActivity: SettingsActivity, private val prefsEditor: SharedPreferences.Editor): OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            settingsActivity.notificationstatusTextview.setText("ON")
            prefsEditor.putInt("notification2", 0)
            // commit writes synchronously on the calling thread; its boolean result is ignored
            // here.
            prefsEditor.commit()
        }
        // These steps run on failure as well, so the settings row is never left disabled with a
        // spinner showing.
        settingsActivity.progressBar.visibility = View.GONE
        settingsActivity.notificationLinearlayout.isClickable = true
    }
}

/*
 * After a successful topic subscription, stores 0 under notification2 and commits it
 * synchronously. A failed task leaves the preference unchanged.
 */
package app.recipe.ui

import android.content.SharedPreferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class NotificationResetListener(private val editor: SharedPreferences.Editor) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            editor.putInt("notification2", 0)
            editor.commit()
        }
    }
}

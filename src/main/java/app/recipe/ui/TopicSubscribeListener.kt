/*
 * When an earlier task succeeds, subscribes to a messaging topic built from the default topic, the
 * activity's language and a zone taken from the device time zone. It then chains
 * NotificationResetListener to clear notification2.
 */
package app.recipe.ui

import android.content.SharedPreferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.R
import java.util.TimeZone

class TopicSubscribeListener(private val activity: HomeActivity, private val editor: SharedPreferences.Editor) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            // The offset in milliseconds is divided by 3,600,000 into whole hours, truncated
            // toward zero. UTC+5:30 gives 5 and UTC-3:30 gives -3, both in -3..8, so zoneB; UTC-5
            // gives zoneA.
            val topic = activity.getString(R.string.default_topic) + "_" + activity.lang + "_" +
                    (if ((TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60000)) in -3..8) "zoneB" else "zoneA")
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(
                NotificationResetListener(editor)
            )
        }
    }
}

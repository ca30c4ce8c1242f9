/*
 * When the previous task succeeds, builds a topic name from the books topic string, the activity's
 * lang and a zone tag. It unsubscribes from that topic with Firebase Cloud Messaging and hands the
 * result to NotificationOffListener with the editor; a failed task ends the chain here.
 */
package app.recipe.ui

import android.content.SharedPreferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.dalnetra.library.R
import com.dalnetra.library.SettingsActivity
import java.util.Date
import java.util.TimeZone

class UnsubscribeBooksTopicListener(private val settingsActivity: SettingsActivity, private val editor: SharedPreferences.Editor?) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            val booksTopic = settingsActivity.getString(R.string.topic_books)
            val timeZone = TimeZone.getDefault();
            val offset = timeZone.getOffset(Date().time);
            // getOffset includes daylight saving at the current instant, and integer division
            // truncates toward zero: +5:30 gives 5 and -3:30 gives -3, both zoneB, while -4 or 9
            // gives zoneA.
            val gmtOffset = offset / (1000 * 60 * 60)
            // the topic suffix groups devices by their UTC offset in hours
            val tz = if (gmtOffset >= -3 && gmtOffset < 9) "zoneB" else "zoneA"
            val topic = booksTopic + "_" + settingsActivity.lang + "_" + tz
            // A null editor throws NullPointerException here, after the unsubscribe request has
            // already been issued.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(NotificationOffListener(settingsActivity, editor!!))
        }
    }
}

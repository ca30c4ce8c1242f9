package app.recipe.ui

import android.content.SharedPreferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.dalnetra.library.R
import com.dalnetra.library.SettingsActivity
import java.util.Date
import java.util.TimeZone

/**
 * After a successful task, builds the same zone-based topic name, then chains a step whose result
 * goes to NotificationOnListener.
 */
class SubscribeBooksTopicListener(private val settingsActivity: SettingsActivity, private val editor: SharedPreferences.Editor?) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            val booksTopic = settingsActivity.getString(R.string.topic_books)
            val timeZone = TimeZone.getDefault();
            val offset = timeZone.getOffset(Date().time);
            // getOffset for the current instant includes daylight saving; truncation maps -3:30 to
            // -3, which still counts as zoneB.
            val gmtOffset = offset / (1000 * 60 * 60)
            // the topic suffix groups devices by their UTC offset in hours
            val tz = if (gmtOffset >= -3 && gmtOffset < 9) "zoneB" else "zoneA"
            // At UTC+10 with "books" and "en", this gives "books_en_zoneA".
            val topic = booksTopic + "_" + settingsActivity.lang + "_" + tz
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(NotificationOnListener(settingsActivity, editor!!))
        }
    }
}

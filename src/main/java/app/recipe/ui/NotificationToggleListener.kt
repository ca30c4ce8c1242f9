/*
 * Handles a tap on the notification setting. On Android 13 and later it first asks for the
 * notification permission if that is not granted. It then locks the row, shows the progress bar
 * and starts a Firebase unsubscribe or subscribe call on the topic named after the activity's
 * lang. The completion listener for that call gets prefsEditor.
 */
package app.recipe.ui

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat.checkSelfPermission
import com.google.firebase.messaging.FirebaseMessaging
import com.dalnetra.library.SettingsActivity

class NotificationToggleListener(
    private val settingsActivity: SettingsActivity,
    private val prefs: SharedPreferences,
    private val prefsEditor: SharedPreferences.Editor
) : View.OnClickListener {

    override fun onClick(view: View?) {

        // POST_NOTIFICATIONS only exists as a runtime permission from API 33 (TIRAMISU), so older
        // versions skip the request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            val permissionsToRequest = mutableListOf<String>()

            for (permission in permissions) {
                val res = checkSelfPermission(settingsActivity, permission)
                if (res != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission)
                }
            }

            if (permissionsToRequest.isNotEmpty()) {
                // requestPermissions is asynchronous with request code 1, so the topic call below
                // starts without waiting for the user's answer.
                ActivityCompat.requestPermissions(
                    settingsActivity,
                    permissionsToRequest.toTypedArray(),
                    1
                )
            }
        }

        // Clicks stay off and progress stays visible after this method returns, while the topic
        // call is pending.
        settingsActivity.notificationLinearlayout.isClickable = false
        settingsActivity.progressBar.visibility = View.VISIBLE

        // A stored 0 (ON), or no stored value, leads to unsubscribe. Any other value leads to
        // subscribe.
        if (prefs.getInt("notification2", 0) == 0) {
            FirebaseMessaging.getInstance()
                .unsubscribeFromTopic("recipe_${settingsActivity.lang}")
                .addOnCompleteListener(
                    UnsubscribeBooksTopicListener(
                        settingsActivity,
                        prefsEditor
                    )
                )
        } else {
            FirebaseMessaging.getInstance()
                .subscribeToTopic("recipe_${settingsActivity.lang}")
                .addOnCompleteListener(
                    SubscribeBooksTopicListener(
                        settingsActivity,
                        prefsEditor
                    )
                )
        }
    }
}

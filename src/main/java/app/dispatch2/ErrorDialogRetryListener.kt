package app.dispatch2

import android.content.DialogInterface
import android.content.Intent
import com.dalnetra.library.VideoGridActivity

/**
 * The retry button of the video grid's error dialog reloads the grid by finishing this instance
 * and starting a fresh one with the same extras.
 */
class ErrorDialogRetryListener(val activity: VideoGridActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
        activity.startActivity(Intent(activity, VideoGridActivity::class.java).putExtras(activity.intent))
    }
}

package actions

import android.content.Intent
import android.view.View
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.aiassistant.AssistantActivity

/**
 * The AI button of the home screen opens the assistant.
 */
class FabClickListener(val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, AssistantActivity::class.java))
    }
}

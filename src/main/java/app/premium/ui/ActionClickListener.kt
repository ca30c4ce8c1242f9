/*
 * Runs one of several screen-specific click behaviors chosen by the integer action fixed at
 * construction. Each branch casts the held Activity to the type that action expects, so pairing an
 * action with the wrong activity throws ClassCastException when clicked.
 */
package app.premium.ui

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.R
import com.dalnetra.library.StoryPreviewActivity
import com.dalnetra.library.UserProfileActivity
import com.dalnetra.library.aiassistant.AssistantActivity

class ActionClickListener(val activity: Activity, val action: Int) : View.OnClickListener {


    override fun onClick(v: View?) {
        // Any action outside 3 to 5 falls to the else branch, which requires an AssistantActivity.
        when (action) {
            3->{
                // The dialog is built and shown without keeping a reference, so nothing here
                // dismisses it.
                val activity = activity as DetailActivity
                val builder = AlertDialog.Builder(activity)
                builder.setView(LayoutInflater.from(activity).inflate(R.layout.detail_plus, null))
                builder.show()
            }
            4->{
                (activity as StoryPreviewActivity).finish()
            }
            5->{
                val activity = activity as UserProfileActivity
                // The sign-in result returns to the profile activity's onActivityResult, tagged
                // with its REQUEST_CODE.
                val signInIntent = activity.googleSignInClient.signInIntent
                activity.startActivityForResult(
                    signInIntent,
                    UserProfileActivity.REQUEST_CODE
                )
            }
            else ->{
                (activity as AssistantActivity).onBackPressedDispatcher.onBackPressed()
            }
        }
    }


}

/*
 * Handles two kinds of click by integer action. Action 2 advances a story preview, and once past
 * the last item it records a seen marker in the "pref" preferences and closes. Every other action
 * opens a sign-up dialog on a profile screen and wires its controls. Each branch casts the held
 * Activity to the screen it needs, so a mismatch throws ClassCastException.
 */
package app.premium.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.recipe.ui.SignInClickListener
import com.dalnetra.library.R
import com.dalnetra.library.StoryPreviewActivity
import com.dalnetra.library.UserProfileActivity

class PreviewClickListener(val activity: Activity, val action: Int) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (action) {
            2->{
                val activity = activity as StoryPreviewActivity
                // With three items, index 1 becomes 2, which is not past 2, so item 2 is bound;
                // index 2 becomes 3, which is past the end, so the preview resets and closes.
                activity.currentIndex++
                if (activity.currentIndex > activity.getItemCount() - 1) {
                    //if all the stories are completed reset to the first story, remember the seen one and close
                    activity.currentIndex = 0
                    // The stored value is the first item's identifier, or an empty string when
                    // that list is empty, under a key chosen per feed type.
                    val editor = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()

                    when (activity.feedType) {
                        StoryPreviewActivity.FeedType.KITCHEN_STORIES -> editor.putString(
                            "kitchenstoryseen",
                            activity.storyItems.firstOrNull()?.url ?: ""
                        )

                        StoryPreviewActivity.FeedType.VIDEO_FEED -> editor.putString(
                            "videofeedseen",
                            activity.storyItems.firstOrNull()?.url ?: ""
                        )

                        StoryPreviewActivity.FeedType.USER_PHOTOS -> editor.putString(
                            "userphotosseen",
                            activity.photoItems.firstOrNull()?.imageUrl ?: ""
                        )

                        StoryPreviewActivity.FeedType.USER_RECIPES -> editor.putString(
                            "recipestoryseen",
                            activity.recipeItems.firstOrNull()?.id ?: ""
                        )
                    }
                    // commit writes synchronously, so the marker is saved before the activity
                    // finishes.
                    editor.commit()
                    activity.finish()
                } else {
                    activity.bindCurrentItem()
                }
            }
            else ->{
                val activity = activity as UserProfileActivity
                // A new Dialog replaces signInDialog on every click.
                activity.signInDialog = Dialog(activity)
                // Window features must be requested before setContentView, and the views below can
                // only be found after it.
                activity.signInDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                activity.signInDialog.setContentView(R.layout.layout_sign_up_error)
                activity.signInDialog.show()
                val emailEdit: EditText = activity.signInDialog.findViewById(R.id.et_email)
                val passwordEdit: EditText = activity.signInDialog.findViewById(R.id.et_password)
                val signUpButton: Button = activity.signInDialog.findViewById(R.id.bt_sign_up)
                val loginText: TextView = activity.signInDialog.findViewById(R.id.tv_login_exist)
                val cancelText: TextView = activity.signInDialog.findViewById(R.id.tv_cancel)
                // Sign-up reads the two fields through this listener; both text links below only
                // dismiss the dialog.
                signUpButton.setOnClickListener(SignInClickListener(emailEdit, passwordEdit, activity))
                cancelText.setOnClickListener { _: View? ->
                    activity.signInDialog.dismiss()
                }
                loginText.setOnClickListener {
                    activity.signInDialog.dismiss() }
            }
        }
    }



}

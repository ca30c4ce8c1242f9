/*
 * Routes one click by its action code. Code 0 lets a logged-in user on a recipe detail screen pick
 * a photo to upload; a user who is not logged in is sent to the profile screen instead. Any other
 * code opens the support contact flow.
 */
package app.recipe.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.appcompat.app.AppCompatActivity
import app.util2.contactSupport
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity

/**
 * The action picks the required activity type. Code 0 needs a DetailActivity and every other code
 * needs a MyRecipeDetailActivity; any other type throws ClassCastException when clicked.
 */
class PhotoUploadOrSupportClickListener(private val activity: AppCompatActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val detailActivity =
                    activity as DetailActivity
                val prefsDetail = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                val usernameDetail = prefsDetail.getString("displayname", "")
                // An empty or missing "displayname" means no login, the same rule
                // CommentsClickListener uses.
                if (usernameDetail == "") {
                    Toast.makeText(
                        detailActivity,
                        detailActivity.getString(R.string.loginrequired),
                        Toast.LENGTH_SHORT
                    ).show()
                    val intentProfile =
                        Intent(detailActivity, UserProfileActivity::class.java)
                    detailActivity.startActivity(intentProfile)
                } else {
                    // The picker result goes to the launcher that DetailActivity registered. This
                    // click only starts the pick, using a default request.
                    detailActivity.resultLauncher.launch(PickVisualMediaRequest())
                }
            }
            else -> contactSupport(activity as MyRecipeDetailActivity)
        }
    }

}

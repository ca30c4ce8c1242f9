/*
 * Handles taps on the reviews control of a recipe detail screen. A user who has no saved display
 * name is shown a login message and sent to the profile screen; anyone else is taken to the
 * comments screen for this recipe.
 */
package app.recipe.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.dalnetra.library.CommentsActivity
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity

class CommentsClickListener(private val activity: DetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val prefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        val username = prefs.getString("displayname", "")
        // A missing "displayname" key reads as the empty-string default, so a user who has never
        // saved a name also takes this branch.
        if (username == "") {
            Toast.makeText(
                activity,
                activity.getString(R.string.logintoreview),
                Toast.LENGTH_SHORT
            ).show()
            val intentProfile =
                Intent(activity, UserProfileActivity::class.java)
            activity.startActivity(intentProfile)
        } else {
            val intent = Intent(activity, CommentsActivity::class.java)
            intent.putExtra("frompage", "reviews")
            // The recipe is named only by the detail activity's id, passed under "recipeid" next
            // to the "reviews" origin tag.
            intent.putExtra("recipeid", activity.id)
            activity.startActivity(intent)
        }
    }

}

/*
 * Handles a click whose effect depends on an integer action code fixed at construction. Code 0
 * opens support contact from a DetailActivity. Code 1 closes a MyRecipeDetailActivity and reopens
 * the same recipe in AddMyRecipeActivity for editing. Any other code shows a password reset dialog
 * on a UserProfileActivity.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.util2.contactSupport
import com.dalnetra.library.AddMyRecipeActivity
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity

class ReportEditOrPasswordClickListener(
    private val host: AppCompatActivity,
    private val action: Int
) : View.OnClickListener{

    /**
     * The host is cast to the activity type the action expects, so a listener built with a
     * mismatched host and code throws ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val detailHost = host as DetailActivity
                contactSupport(detailHost)
            }
            1 -> {
                val myRecipeHost = host as MyRecipeDetailActivity
                // The detail screen is finished before the editor is started, so returning from
                // the editor does not come back to this detail screen.
                myRecipeHost.finish()
                val intent = Intent(myRecipeHost, AddMyRecipeActivity::class.java)
                // The editor receives the recipe under the "id" extra, which it uses to know which
                // recipe to edit.
                intent.putExtra("id", myRecipeHost.id)
                myRecipeHost.startActivity(intent)
            }
            else -> {
                val profileHost = host as UserProfileActivity
                val builder = AlertDialog.Builder(profileHost)
                builder.setTitle(profileHost.getString(R.string.resetPassword))
                builder.setMessage(profileHost.getString(R.string.requestErase))
                // Three buttons: reset confirms through ProfileResetDialogListener, cancel does
                // nothing, and the negative button hands off to DialogButtonListener with code 1.
                builder.setPositiveButton(profileHost.getString(R.string.resetPasswordBtn), ProfileResetDialogListener(profileHost))
                builder.setNeutralButton(profileHost.getString(R.string.cancelBtn), NoOpDialogListener())
                builder.setNegativeButton(profileHost.getString(R.string.gotToWeb), DialogButtonListener(profileHost, 1))
                builder.show()
            }
        }
    }

}

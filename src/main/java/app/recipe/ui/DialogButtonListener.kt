/*
 * Handles a dialog button according to the type fixed at construction: type 0 closes and restarts
 * the recipe detail screen with its url, id and page title, and any other type shows the profile's
 * loading view and reloads it from page 1.
 */
package app.recipe.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.UserProfileActivity

class DialogButtonListener(private val activity: AppCompatActivity, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(type) {
            0 -> {
                // The casts are preconditions: type 0 needs a MyRecipeDetailActivity and every
                // other type a UserProfileActivity, or a ClassCastException is thrown.
                val myRecipeActivity: MyRecipeDetailActivity = activity as MyRecipeDetailActivity
                myRecipeActivity.finish()
                val intent = Intent(myRecipeActivity, MyRecipeDetailActivity::class.java)
                intent.putExtra("url", myRecipeActivity.urlString)
                intent.putExtra("id", myRecipeActivity.id)
                intent.putExtra("pageTitle", myRecipeActivity.pageTitle)

                myRecipeActivity.startActivity(intent)
            }

            else -> {
                val profileActivity: UserProfileActivity = activity as UserProfileActivity
                profileActivity.loadingView.visibility = View.VISIBLE
                profileActivity.page = 1
                profileActivity.loadPage()
            }
        }
    }

}

package app.recipe.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.UserProfileActivity

class DialogButtonListener(private val activity: AppCompatActivity, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        // Type 0 requires a MyRecipeDetailActivity and every other type requires a
        // UserProfileActivity. A mismatch throws ClassCastException.
        when(type) {
            0 -> {
                val activity1: MyRecipeDetailActivity = activity as MyRecipeDetailActivity
                // Restarts the same screen with the same url, id and pageTitle extras, so it loads
                // again from scratch.
                activity1.finish()
                val i2 = Intent(activity1, MyRecipeDetailActivity::class.java)
                i2.putExtra("url", activity1.urlString)
                i2.putExtra("id", activity1.id)
                i2.putExtra("pageTitle", activity1.pageTitle)

                activity1.startActivity(i2)
            }

            else -> {
                val activity1: UserProfileActivity = activity as UserProfileActivity
                activity1.loadingView.visibility = View.VISIBLE
                // Resets to the first page before reloading.
                activity1.page = 1
                activity1.loadPage()
            }
        }
    }

}

package listener

import android.content.Intent
import android.view.View
import com.dalnetra.library.AddMyRecipeActivity
import com.dalnetra.library.MyRecipesGridActivity

/**
 * The add button of the my-recipes screen opens an empty recipe form.
 */
class AddRecipeClickListener(val activity: MyRecipesGridActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, AddMyRecipeActivity::class.java))
    }
}

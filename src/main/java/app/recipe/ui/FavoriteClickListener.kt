/*
 * In mode 0 a click toggles the favorite state of the open recipe. It reads the local database
 * count for the recipe id and then either removes the entry or stores the full recipe, and each
 * branch changes the icon, sends a request to a server counter endpoint and shows a Snackbar. Only
 * the add branch offers an undo action, which goes through ClickActionListener. Any other mode
 * hands the activity to contactSupport.
 */
package app.recipe.ui

import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.util2.contactSupport
import app.util2.showHappyMoment
import com.google.android.material.snackbar.Snackbar
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.R
import com.dalnetra.library.VideoPreviewActivity

/**
 * Click listener for the favorite button of MyRecipeDetailActivity and for VideoPreviewActivity.
 */
class FavoriteClickListener(
    private val activity: AppCompatActivity,
    private val mode: Int // 0 = My Recipes favorite, otherwise VideoPreviewActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode) {
            // The activity is cast according to mode, so a mode that does not match the activity
            // type throws ClassCastException.
            0 -> handleMyRecipesFavorite(activity as MyRecipeDetailActivity)
            else -> handleVideoPreview(activity as VideoPreviewActivity)
        }
    }
    
    private fun handleMyRecipesFavorite(activity: MyRecipeDetailActivity) {
        // A count above zero means the recipe is already a favorite, so this branch removes it.
        if (activity.db.countFavorite(activity.id.toInt()) > 0) {
            activity.favoriteImageView.setImageResource(R.drawable.favorite2)
            activity.db.removeFavorite(activity.id.toInt())
            activity.requestUrl(activity.contentServer + activity.getString(R.string.server_url) + "/commoncodes/myrecipefavoriteminus.php?recipeid=" + activity.id)

            Snackbar.make(activity.parentLayout, activity.getString(R.string.done), Snackbar.LENGTH_SHORT).show()
        } else {
            showHappyMoment(activity, 750)
            activity.favoriteImageView.setImageResource(R.drawable.favorite)
            // The ingredients are prefixed with "<br> " and the directions are wrapped as "<br>
            // ...<br>" before they are stored.
            activity.db.addFavorite(
                activity.id.toInt(), activity.recipename, activity.imageurl, 
                activity.duration, ("<br> " + activity.ingredients), 
                "<br> " + activity.directions + "<br>", 
                activity.servings, activity.calories, activity.nutritionalfacts
            )

            Settings.Secure.getString(activity.contentResolver, "android_id")
  
            // The recipe id is appended to the query as it stands, without URL encoding.
            activity.requestUrl(activity.contentServer + activity.getString(R.string.server_url) + "/commoncodes/myrecipefavoriteadd.php?recipeid=" + activity.id)
            val snackBar = Snackbar.make(activity.parentLayout, activity.getString(R.string.added), Snackbar.LENGTH_SHORT)
            // The undo action is passed to ClickActionListener with mode 0.
            snackBar.setAction(activity.getString(R.string.undo), ClickActionListener(activity, 0))
            snackBar.show()
        }
    }
    
    private fun handleVideoPreview(activity: VideoPreviewActivity) {
        contactSupport(activity)
    }
}

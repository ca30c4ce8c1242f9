/*
 * Handles two click actions, chosen by kind. Kind 0, on a MyRecipeDetailActivity, shows the
 * progress bar and sends a delete request for the current recipe with the e-mail in data, on the
 * IO dispatcher. It then hands the pending result to deleteRecipeSuspend on the main thread. Any
 * other kind, on a StoryPreviewActivity, opens MyRecipeDetailActivity for the RecipeDetail in
 * data.
 */
package app.recipe.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.R
import com.dalnetra.library.StoryPreviewActivity
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * activity and data must match kind. Kind 0 needs a MyRecipeDetailActivity and a String; other
 * kinds need a StoryPreviewActivity and a RecipeDetail, or the casts throw ClassCastException.
 */
class RecipeDetailClickListener(
    val activity: AppCompatActivity,
    val data: Serializable,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val detailActivity = activity as MyRecipeDetailActivity
                detailActivity.progressBar.visibility = View.VISIBLE
                val urlarg = detailActivity.contentServer + detailActivity.getString(R.string.root_url1) +
                        "/commoncodes/deleterecipe.php?id=" + detailActivity.id +
                        "&email=" + URLEncoder.encode(data as String, "UTF-8")
                // A malformed URL leaves url null, and that null is still passed to
                // fetchUrlText.
                var url: URL? = null
                try {
                    url = URL(urlarg)
                } catch (e: MalformedURLException) {
                }
                // start the delete request, then hand its result to the activity
                val deleteResult = detailActivity.lifecycleScope.async(Dispatchers.IO) { fetchUrlText(url) }
                detailActivity.lifecycleScope.launch(Dispatchers.Main) { deleteRecipeSuspend(deleteResult, detailActivity) }
            }
            else -> {
                val previewActivity = activity as StoryPreviewActivity
                val url = previewActivity.contentServerUrl + previewActivity.getString(R.string.root_url1) +
                        "/commoncodes/myrecipedetail.php?id=" +
                        (data as RecipeDetail).id
                val intent = Intent(previewActivity, MyRecipeDetailActivity::class.java)
                intent.putExtra("url", url)
                // After the cast inside the url expression, data is smart-cast to RecipeDetail, so
                // id and authorName need no second cast.
                intent.putExtra("id", data.id)
                intent.putExtra("pageTitle", data.authorName)
                intent.putExtra("frompage", "home")
                previewActivity.startActivity(intent)
            }
        }
    }
}

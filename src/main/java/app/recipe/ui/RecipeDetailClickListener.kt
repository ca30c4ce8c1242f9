package app.recipe.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.R
import com.dalnetra.library.StoryPreviewActivity
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL

/**
 * kind 0: host is MyRecipeDetailActivity and data is the email sent with the delete request. Any
 * other kind: host is StoryPreviewActivity and data is a RecipeDetail to open.
 */
class RecipeDetailClickListener(
    val activity: AppCompatActivity,
    val data: Serializable,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val payload = data
        val host = activity
        when (kind) {
            0 -> {
                val detailActivity = host as MyRecipeDetailActivity
                // The progress bar stays visible until the delete result is handled.
                detailActivity.progressBar.visibility = View.VISIBLE
                val urlarg = detailActivity.contentServer + detailActivity.getString(R.string.root_url1) +
                        "/commoncodes/deleterecipe.php?id=" + detailActivity.id +
                        "&email=" + (payload as String)
                // A malformed URL leaves url null, and that null is still passed to
                // DeleteRecipeRequest.
                var url: URL? = null
                try {
                    url = URL(urlarg)
                } catch (e: MalformedURLException) {
                }
                // start the delete request, then hand its result to the activity
                val deleteResult = xd.g_2.a(O3.L_2.i(detailActivity), Fd.b_2.d, null, DeleteRecipeRequest(url, null), 2)
                xd.g_2.c(O3.L_2.i(detailActivity), Cd.r_2.a, null, DeleteRecipeResult(deleteResult, detailActivity, null), 2)
            }
            else -> {
                val previewActivity = host as StoryPreviewActivity
                val url = previewActivity.contentServer + previewActivity.getString(R.string.root_url1) +
                        "/commoncodes/myrecipedetail.php?id=" +
                        (payload as RecipeDetail).title
                val intent = Intent(previewActivity, MyRecipeDetailActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("id", payload.title)
                intent.putExtra("pageTitle", payload.author)
                intent.putExtra("frompage", "home")
                previewActivity.startActivity(intent)
            }
        }
    }
}

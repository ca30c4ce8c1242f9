/*
 * Reacts to a completed Play services Task in one of two modes chosen at construction. Mode 0
 * treats the result as a Uri, stores it as the recipe image URL on an AddMyRecipeActivity and
 * loads it into the image view, or shows a failure toast. Any other mode refreshes a
 * UserProfileActivity when the task succeeded.
 */
package app.recipe.ui

import com.dalnetra.library.R
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.AddMyRecipeActivity
import com.dalnetra.library.UserProfileActivity

class TaskCompleteListener(
    private val activity: AppCompatActivity,
    private val mode: Int
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        when (mode) {
            0 -> {
                val recipeActivity = activity as AddMyRecipeActivity
                if (!task.isSuccessful) {
                    recipeActivity.progressView.visibility = View.GONE
                    Toast.makeText(recipeActivity, recipeActivity.getString(R.string.recipe_load_failed), Toast.LENGTH_SHORT).show()
                    return
                }
                // A successful result that is not a Uri throws ClassCastException here.
                val imageUrl = (task.result as Uri).toString()
                recipeActivity.imageUrl = imageUrl
                recipeActivity.imageView.visibility = View.VISIBLE

                Glide.with(recipeActivity)
                    .load(recipeActivity.imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(recipeActivity.imageView)
                // The progress view is hidden once the Glide load has been started, not when the
                // image has finished loading.
                recipeActivity.progressView.visibility = View.GONE
            }

            else -> {
                val userProfile = activity as UserProfileActivity
                // A failed task in this mode does nothing and shows no message.
                if (task.isSuccessful) {
                    userProfile.refreshProfile()
                }
            }
        }
    }
}

/*
 * Waits for a delete result and updates the images screen. Success hides the progress bar and
 * reopens the screen; failure hides it and shows a toast.
 */
package app.recipe.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.dalnetra.library.MyRecipeImagesActivity
import com.dalnetra.library.R
import kotlinx.coroutines.Deferred

class DeleteImagesTask(
    private val deferredResult: Deferred<*>,
    private val activity: MyRecipeImagesActivity
) {
    suspend fun run() {
        val result = deferredResult.await()
        // Any result whose text contains "success" counts as success. A Unit result from a failed
        // read prints as "kotlin.Unit", and null prints as "null", so both count as failure.
        if (result.toString().contains("success")) {
            activity.progressBar.visibility = View.GONE
            // Finishing and then starting a new MyRecipeImagesActivity replaces the screen with a
            // fresh instance.
            activity.finish()
            val intent = Intent(activity, MyRecipeImagesActivity::class.java)
            activity.startActivity(intent)
        } else {
            activity.progressBar.visibility = View.GONE
            Toast.makeText(activity, activity.getString(R.string.deletefailed), Toast.LENGTH_SHORT)
                .show()
        }
    }
}

/*
 * Waits for a deferred upload result and always hides the progress bar. If the result's text
 * contains "success", it shows a review dialog whose OK button is bound to NoOpClickListener. Any
 * other result, including null, shows an error toast.
 */
package app.recipe.ui

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.R
import kotlinx.coroutines.Deferred

class UploadImageInfoCoroutine(
    private val scope: Deferred<*>,
    private val activity: DetailActivity
) {
    suspend fun run() {
        var alertDialog: AlertDialog
        val uploadStatus = scope.await()
        val msg = uploadStatus.toString()
        // This is a case-sensitive substring match, so "Success" fails it.
        if (msg.contains("success")) {
            activity.progressBar.visibility = View.GONE
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.review))
            builder.setMessage(activity.getString(R.string.review_msg))
            builder.setPositiveButton(activity.getString(R.string.ok), NoOpClickListener())
            alertDialog = builder.create()
            alertDialog.show()
            // Returning here keeps the error toast below from showing after the dialog.
            return
        }
        activity.progressBar.visibility = View.GONE
        val toast = Toast.makeText(activity, activity.getString(R.string.errortoast), Toast.LENGTH_SHORT)
        toast.show()
    }
}

/*
 * Runs when the Delete button of the image dialog is clicked. It builds a delete URL for the image
 * at the given position and starts a background fetch on it. It then hands the pending result to a
 * main-thread task.
 */
package app.recipe.ui

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ImageDeleteListener(val adapter: ImageGalleryAdapter, val position: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val activity = adapter.imagesActivity
        val imageId = adapter.images[position].id
        activity.progressBar.visibility = View.VISIBLE
        val httpUrl = activity.contentServer + "hbrecipesvideos/recipeimagedelete.php?usermail=" + URLEncoder.encode(activity.email, "UTF-8") + "&id=" + imageId
        var url: URL? = null
        try {
            url = URL(httpUrl)
        } catch (e: MalformedURLException) {
            // url stays null
        }
        // async returns a Deferred right away, so the fetch runs on IO while DeleteImagesTask gets
        // the Deferred on Main. lifecycleScope cancels both when the activity is destroyed.
        val urlText = activity.lifecycleScope.async(Dispatchers.IO) { DeleteUrlTextTask(url).run() }
        activity.lifecycleScope.launch(Dispatchers.Main) { DeleteImagesTask(urlText, activity).run() }
    }
}

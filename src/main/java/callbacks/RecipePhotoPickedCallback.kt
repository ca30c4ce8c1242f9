/*
 * Data moves through the steps in order. The picked Uri is decoded and compressed, uploaded to
 * Storage, and its download URL is fetched. That URL goes into a blocking HTTP request on the IO
 * dispatcher, and the resulting Deferred is handed to UploadImageInfoCoroutine on the main
 * dispatcher.
 */
package callbacks

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.recipe.ui.UploadImageInfoCoroutine
import com.dalnetra.library.DetailActivity
import com.google.firebase.storage.FirebaseStorage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Receives the photo the user picked for a recipe on the detail screen: it is stored as JPEG
 * (quality 70) under the user's storage folder, as the my-recipe photo is, and its download URL is
 * sent to the server, whose answer UploadImageInfoCoroutine shows.
 */
class RecipePhotoPickedCallback(val activity: DetailActivity) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        // A cancelled picker delivers null, so nothing is shown or uploaded.
        if (result == null) {
            Log.d("PhotoPicker", "No media selected")
            return
        }
        val a = activity
        val prefs = a.getSharedPreferences("pref", Context.MODE_PRIVATE)
        val uid = prefs.getString("uid", "").toString()
        a.progressBar.visibility = View.VISIBLE
        val baos = ByteArrayOutputStream()
        // The whole bitmap is decoded and compressed into memory before the upload starts.
        MediaStore.Images.Media.getBitmap(a.contentResolver, result).compress(Bitmap.CompressFormat.JPEG, 70, baos)
        // The file name joins the uid with a random UUID, so repeated picks get distinct names.
        val imageRef = FirebaseStorage.getInstance().reference.child("img/" + uid + "/" + uid + UUID.randomUUID() + ".jpg")
        // The download URL is requested only after putBytes finishes. A failure in either step
        // makes task unsuccessful.
        imageRef.putBytes(baos.toByteArray()).continueWithTask { imageRef.downloadUrl }.addOnCompleteListener { task ->
            val imageUrl = if (task.isSuccessful) task.result.toString() else ""
            // The mail, name and image URL are UTF-8 encoded, while recipeid is appended as it is.
            val url = a.contentServer + "hbrecipesvideos/recipeimageupload.php?usermail=" +
                URLEncoder.encode(prefs.getString("email", ""), "UTF-8") + "&username=" +
                URLEncoder.encode(prefs.getString("displayname", ""), "UTF-8") + "&recipeid=" + a.id +
                "&imageurl=" + URLEncoder.encode(imageUrl, "UTF-8")
            val upload = a.lifecycleScope.async(Dispatchers.IO) {
                try {
                    // A null result means either no request was made or the request threw an
                    // IOException.
                    if (imageUrl.isEmpty()) null else URL(url).readText()
                } catch (e: IOException) {
                    null
                }
            }
            // Both coroutines run in the activity's lifecycleScope, so they are cancelled when the
            // activity is destroyed.
            a.lifecycleScope.launch(Dispatchers.Main) { UploadImageInfoCoroutine(upload, a).run() }
        }
    }
}

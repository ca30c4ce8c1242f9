/*
 * Holds two callbacks for different screens: a photo picker result that uploads the chosen image,
 * and a bottom navigation listener. On the picker path, the uri is stored on AddMyRecipeActivity
 * and its progress view is shown. The image is then decoded, compressed to JPEG and uploaded to
 * Firebase Storage, and a download-URL request is chained whose completion goes to a
 * TaskCompleteListener. On the navigation path, `kind` decides which activity the target is cast
 * to. Both screens return home by reordering HomeActivity to the front and then calling
 * finishAffinity.
 */
package app.dispatch2

import com.google.android.gms.tasks.Task
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.navigation.NavigationBarView
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.auth.FirebaseAuth
import com.dalnetra.library.AddMyRecipeActivity
import com.dalnetra.library.FavoritesActivity
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.R
import com.dalnetra.library.RecipeStoreActivity
import com.dalnetra.library.ShoppinglistActivity
import com.dalnetra.library.VideosActivity
import com.dalnetra.library.VideosBookmarkedActivity

import app.recipe.ui.TaskCompleteListener

import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * Photo picker result of the recipe form, and the bottom navigation of the recipe finder and of the
 * bookmarked-videos screen (`kind` picks the screen).
 */
class MenuAndUploadHandler(val target: Any, val kind: Int) :
    ActivityResultCallback<Uri?>,
    NavigationBarView.OnItemSelectedListener {

    /**
     * A null uri means the picker closed without a choice; only a debug log line is written then,
     * and the activity is left as it was.
     */
    override fun onActivityResult(uri: Uri?) {
        if (uri != null) {
            val activity = target as AddMyRecipeActivity
            // The uri is stored before decoding because the bitmap is read back from this field
            // below.
            activity.selectedFileUri = uri
            activity.progressView.visibility = View.VISIBLE

            val root = com.google.firebase.storage.FirebaseStorage.getInstance().reference
            // Requires a signed-in user; the uid names both the storage folder and the start of
            // the file name.
            val user = FirebaseAuth.getInstance().currentUser!!
            val uid: String = user.uid
            // Each picked image is stored under the signed-in user's folder with a random name
            val imageRef = root.child("img/" + uid + "/" + uid + UUID.randomUUID() + ".jpg")
            // Only errors thrown synchronously while decoding, compressing or starting the upload
            // reach the catch below; errors from the running upload arrive through the task
            // listener instead.
            try {
                val bitmap =
                    MediaStore.Images.Media.getBitmap(activity.contentResolver, activity.selectedFileUri)
                val baos = ByteArrayOutputStream()
                // Quality 70 of 100 shrinks the file; the whole JPEG is held in memory as one byte
                // array before upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos)
                val bytes = baos.toByteArray()
                Preconditions.checkArgument(
                    bytes != null,
                    "bytes cannot be null"
                )
                // The continuation asks for the file's download URL once the upload task
                // completes, and the TaskCompleteListener built with the activity and 0 receives
                // the outcome of that second task.
                val uploadTask = imageRef.putBytes(bytes)
                (uploadTask.continueWithTask { imageRef.downloadUrl } as Task<Any>).addOnCompleteListener(
                    TaskCompleteListener(
                        activity,
                        0
                    )
                )
            } catch (e: Exception) {
                // As a failed upload: the progress view hides and the user is told.
                activity.progressView.visibility = View.GONE
                Toast.makeText(activity, activity.getString(R.string.recipe_load_failed), Toast.LENGTH_SHORT).show()
            }
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // kind 5 casts the target to RecipeStoreActivity and any other value casts it to
        // VideosBookmarkedActivity, so a kind that does not match the target throws
        // ClassCastException on the first tap.
        when (kind) {
            5 -> {
                val activity = target as RecipeStoreActivity
                when (itemId) {
                    R.id.navigation_home -> {
                        val intent = Intent(activity, HomeActivity::class.java)
                        // REORDER_TO_FRONT brings an existing HomeActivity forward instead of
                        // stacking a new one, and finishAffinity then closes this activity and
                        // those below it with the same affinity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        activity.startActivity(intent)
                        activity.finishAffinity()
                    }
                    // The recipes item belongs to this screen, so selecting it starts nothing.
                    R.id.navigation_recipes -> { }
                    R.id.navigation_bookmarks -> {
                        activity.startActivity(Intent(activity, VideosActivity::class.java))
                    }
                    R.id.navigation_favorites -> {
                        activity.startActivity(Intent(activity, FavoritesActivity::class.java))
                    }
                    R.id.navigation_shoppinglist -> {
                        activity.startActivity(Intent(activity, ShoppinglistActivity::class.java))
                    }
                }
            }
            else -> {
                val activity = target as VideosBookmarkedActivity
                when (itemId) {
                    R.id.navigation_home -> {
                        val intent = Intent(activity, HomeActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        activity.startActivity(intent)
                        activity.finishAffinity()
                    }
                    // Finishing returns to the activity below in the back stack instead of
                    // starting VideosActivity again.
                    R.id.navigation_bookmarks -> activity.finish()
                    R.id.navigation_recipes -> {
                        activity.startActivity(Intent(activity, RecipeStoreActivity::class.java))
                    }
                    R.id.navigation_favorites -> {
                        activity.startActivity(Intent(activity, FavoritesActivity::class.java))
                    }
                    R.id.navigation_shoppinglist -> {
                        activity.startActivity(Intent(activity, ShoppinglistActivity::class.java))
                    }
                }
            }
        }
        // true marks the tapped item as selected for every id and either kind.
        return true
    }
}

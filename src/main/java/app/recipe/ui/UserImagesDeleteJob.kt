/*
 * Waits for the given Deferred to finish, then lists every item under img/<uid> in Firebase
 * Storage. On success the result goes to a ListSuccessListener that wraps
 * DeleteStorageItemsCallback for the activity, and a failed listing goes to DeleteFailureListener.
 */
package app.recipe.ui

import app.callback.DeleteStorageItemsCallback
import com.google.firebase.storage.FirebaseStorage
import com.dalnetra.library.UserProfileActivity

class UserImagesDeleteJob(
    val scope: kotlinx.coroutines.Deferred<*>,
    val activity: UserProfileActivity
) {
    suspend fun run() {
        scope.await()
        val storageRef = FirebaseStorage.getInstance().reference
        val imageRef = storageRef.child("img/${activity.uid}")
        imageRef.listAll().addOnSuccessListener(
            ListSuccessListener(
                DeleteStorageItemsCallback(
                    activity
                )
            )
        )
            .addOnFailureListener(DeleteFailureListener())
    }
}

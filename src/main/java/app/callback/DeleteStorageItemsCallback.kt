package app.callback

import app.recipe.ui.CountdownCallback
import app.recipe.ui.CountdownFailureListener
import app.recipe.ui.DeleteSuccessListener
import com.dalnetra.library.UserProfileActivity
import com.google.firebase.storage.ListResult
import kotlin.jvm.internal.Ref

/**
 * Deletes every object of the listing of the user's storage folder; the activity goes on once
 * all deletes have finished, or at once when there is none.
 */
class DeleteStorageItemsCallback(private val activity: UserProfileActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val items = (result as ListResult).items
        if (items.isEmpty()) activity.onAllTasksCompleted()
        val counter = Ref.IntRef()
        for (item in items) {
            item.delete().addOnSuccessListener(DeleteSuccessListener(CountdownCallback(counter, items.size, activity)))
                .addOnFailureListener(CountdownFailureListener(counter, items.size, activity))
        }
    }
}

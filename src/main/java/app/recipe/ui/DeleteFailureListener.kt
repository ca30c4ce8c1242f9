/*
 * An OnFailureListener with an empty handler, so attaching it adds no reaction to a task.
 */
package app.recipe.ui

import com.google.android.gms.tasks.OnFailureListener

class DeleteFailureListener : OnFailureListener {
    // Failures are ignored.
    override fun onFailure(e: Exception) {
    }
}

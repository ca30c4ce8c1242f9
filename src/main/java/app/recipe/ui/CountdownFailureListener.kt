package app.recipe.ui

import com.google.android.gms.tasks.OnFailureListener
import com.dalnetra.library.UserProfileActivity
import kotlin.jvm.internal.Ref

/** Increments the shared counter on failure and notifies the activity once it reaches the expected count. */
class CountdownFailureListener(
    private val counter: Ref.IntRef,
    private val expectedCount: Int,
    private val activity: UserProfileActivity,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // The counter is pre-incremented, so the callback fires only on the failure that brings
        // the counter exactly to expectedCount. Later failures pass it and never fire again.
        if (++counter.element == expectedCount) activity.onAllTasksCompleted()
    }
}

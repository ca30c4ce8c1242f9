package app.recipe.ui

import com.dalnetra.library.UserProfileActivity
import kotlin.jvm.internal.Ref

// Counts finished tasks and notifies the activity once all of them have reported.
class CountdownCallback(val counter: Ref.IntRef, val total: Int, val activity: UserProfileActivity) :
    (Void?) -> Unit {
    override fun invoke(v: Void?) {
        // The pre-increment fires on the call that brings the counter to total; later calls go
        // past it and do not fire.
        if (++counter.element == total) {
            activity.onAllTasksCompleted()
        }

    }

}

/*
 * Writes each non-null timer string from the flow into the activity's timer view; nulls, or a null
 * view, change nothing.
 */
package app.premium.ui

import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

class TimerTextEmitter(private val activity: PremiumActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {

        if (value != null) {

            activity.timerView?.let {
                it.text = value
            }
        }

    }
}

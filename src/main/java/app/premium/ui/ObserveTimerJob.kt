/*
 * Feeds timer text to the screen only while it is started, restarting collection on every restart.
 */
package app.premium.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun PremiumActivity.observeTimer() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    viewModel.timerText.collect(TimerTextEmitter(this@observeTimer))
}

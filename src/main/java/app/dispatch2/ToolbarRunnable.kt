/*
 * Runs one call on target chosen by kind. Kind 0 calls tk2.b, kind 1 hands playerView.d to the
 * listener in playerView.e, and any other kind collapses the toolbar's action view.
 */
package app.dispatch2

import androidx.appcompat.widget.Toolbar
import yads.tk2

/**
 * Runnable that performs one of several actions on [target], chosen by [kind].
 */
class ToolbarRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> tk2.b(target as tk2)
            1 -> {
                val playerView = (target as n8.h_2).a
                // A null listener throws UninitializedPropertyAccessException, the same exception
                // a read of an unset lateinit property would throw.
                val initListener = playerView.e
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property youTubePlayerInitListener has not been initialized"
                    )
                initListener.invoke(playerView.d)
            }
            else -> (
                target as Toolbar
            )
                .N?.c?.collapseActionView()
        }
    }
}

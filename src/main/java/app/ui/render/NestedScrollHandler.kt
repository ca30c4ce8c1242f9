/*
 * Contract for nested scroll dispatch and flings; the default createNestedNode builds a new
 * NestedScrollNode on every call.
 */
package app.ui.render

import app.ui.FlingPerformer
import app.ui.OffsetHandler
import node.NodeHandle

interface NestedScrollHandler {
    fun dispatchScroll(offset: Long, source: Int, handler: OffsetHandler): Long

    suspend fun performFling(velocity: Long, state: FlingPerformer): Any

    val isActive: Boolean

    fun createNestedNode(): NodeHandle {
        return NestedScrollNode()
    }
}

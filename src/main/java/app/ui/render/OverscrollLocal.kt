/*
 * Dynamic local compared by structural equality, whose default is produced by
 * OverscrollConfigSupplier(0).
 */
package app.ui.render

import runtime.DynamicLocal
import runtime.StructuralPolicy

object OverscrollLocal {
    @JvmField
    val LOCAL: DynamicLocal<Any?>

    init {
        this.LOCAL = DynamicLocal<Any?>(StructuralPolicy.INSTANCE, OverscrollConfigSupplier(0))
    }
}

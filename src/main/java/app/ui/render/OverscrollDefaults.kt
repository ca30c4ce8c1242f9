/*
 * Exposes a zero constant; its first read runs the init block once.
 */
package app.ui.render

import spacing.FixedPadding

object OverscrollDefaults {
    @JvmField
    val DEFAULT_VALUE: Int = 0

    init {
        ColorUtils.fromArgb(4284900966L)
        FixedPadding(0.0f, 0.0f, 0.0f, 0.0f)
    }
}

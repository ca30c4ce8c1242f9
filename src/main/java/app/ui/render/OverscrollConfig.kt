/*
 * Deprecated value holder for an overscroll glow color and drawing padding. Both are fixed in
 * init: the color comes from one ARGB constant and the padding is zero on every side.
 */
package app.ui.render

import graphics.ColorOps
import spacing.FixedPadding
import spacing.Padding

@Deprecated("")
class OverscrollConfig {
    @JvmField
    val glowColor: Long
    @JvmField
    val drawPadding: Padding

    init {
        this.glowColor = ColorUtils.fromArgb(4284900966L)
        this.drawPadding = FixedPadding(0.0f, 0.0f, 0.0f, 0.0f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals this class;
        // colors are compared through ColorOps.equal.
        if (other == null || OverscrollConfig::class.java != other::class.java) return false
        val config = other as OverscrollConfig
        if (!ColorOps.equal(this.glowColor, config.glowColor)) return false
        if (this.drawPadding != config.drawPadding) return false
        return true
    }

    override fun hashCode(): Int {
        // The color hash is scaled by 31 before the padding hash is added.
        val colorHash = this.glowColor.hashCode() * 31
        return drawPadding.hashCode() + colorHash
    }

    override fun toString(): String {
        val glowColorFormatter = ColorOps.describe(this.glowColor)
        return "OverscrollConfiguration(glowColor=$glowColorFormatter, drawPadding=$drawPadding)"
    }
}

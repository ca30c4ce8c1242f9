/*
 * Captures a context, density, glow color and padding, and builds a new EdgeOverscrollEffect from
 * them on each create call. Factories holding equal values compare equal and share a hash.
 */
package app.ui.render

import android.content.Context
import graphics.ColorOps
import spacing.Padding
import unit.ScreenDensity

class OverscrollFactory(
    @JvmField val context: Context,
    @JvmField val density: ScreenDensity,
    @JvmField val glowColor: Long,
    @JvmField val drawPadding: Padding,
) : OverscrollFactoryContract {
    override fun create(): EdgeOverscrollEffect {
        return EdgeOverscrollEffect(
            context,
            density,
            glowColor,
            drawPadding,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverscrollFactory) return false
        if (context != other.context) return false
        if (density != other.density) return false
        // Colors are compared through ColorOps.equal, while the other fields use their own equals.
        if (!ColorOps.equal(glowColor, other.glowColor)) return false
        if (drawPadding != other.drawPadding) return false
        return true
    }

    /**
     * Standard 31-multiplier fold over the same four fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + glowColor.hashCode()
        result = 31 * result + drawPadding.hashCode()
        return result
    }
}

/*
 * Groups four optional drawing objects (a bitmap, the canvas drawing into it, a draw scope and a
 * border path) into one mutable holder that callers fill through its public fields. equals,
 * hashCode and toString all cover the same four fields, so two holders match only when each pair
 * of fields is equal.
 */
package app.ui.render

import drawing.CanvasScope
import graphics.BitmapImage
import graphics.DrawCanvas
import graphics.PathSpec

class BorderCache(flags: Int) {
    @JvmField
    var imageBitmap: BitmapImage? = null
    @JvmField
    var canvas: DrawCanvas? = null
    @JvmField
    var drawScope: CanvasScope? = null
    @JvmField
    var borderPath: PathSpec? = null

    constructor() : this(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BorderCache) {
            return false
        }
        if (imageBitmap != other.imageBitmap) {
            return false
        }
        if (canvas != other.canvas) {
            return false
        }
        if (drawScope != other.drawScope) {
            return false
        }
        if (borderPath != other.borderPath) {
            return false
        }
        return true
    }

    /**
     * Folds the four field hashes with multiplier 31, counting null as 0, so a holder with every
     * field null hashes to 0.
     */
    override fun hashCode(): Int {
        val imageHash = imageBitmap?.hashCode() ?: 0
        val canvasHash = (imageHash * 31) + (canvas?.hashCode() ?: 0)
        val drawScopeHash = (canvasHash * 31) + (drawScope?.hashCode() ?: 0)
        return (drawScopeHash * 31) + (borderPath?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "BorderCache(imageBitmap=$imageBitmap, canvas=$canvas, canvasDrawScope=$drawScope, borderPath=$borderPath)"
    }
}

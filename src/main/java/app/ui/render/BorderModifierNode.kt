/*
 * Paints a solid color, a brush, or both, behind a node's content in the shape given by shapeType,
 * then draws the content on top. Rectangle shapes are filled directly. Other shapes are turned
 * into an outline that is cached against the draw size, layout direction and shape, and is
 * recomputed under read observation when any of those change. The computed outline reaches draw
 * through pendingOutline, which the calculation fills and draw clears. onReset empties the cache
 * key and requests a redraw, so the next draw recomputes the outline.
 */
package app.ui.render

import androidx.compose.ui.Modifier
import drawing.CanvasScope
import drawing.DrawTarget
import drawing.FillStyle
import geometry.SizeOps
import graphics.ColorOps
import graphics.FillBrush
import graphics.OutlineSizes
import graphics.RectShapes
import graphics.ShapeOutline
import graphics.ShapeSpec
import layout.LayoutInfo
import node.DrawNode
import node.Invalidation
import node.LayerNode
import node.NodeDrawScope
import node.Observation
import node.ObserverNode
import unit.Direction

class BorderModifierNode : Modifier.Node(), DrawNode, ObserverNode, LayerNode {
    @JvmField
    var color: Long = 0
    @JvmField
    var image: FillBrush? = null
    @JvmField
    var alpha: Float = 0F
    @JvmField
    var shapeType: ShapeSpec? = null
    /**
     * Packed draw size the cached outline was built for; together with layoutDirection and
     * lastShape it forms the cache key.
     */
    @JvmField
    var cachedSize: Long = 0L
    @JvmField
    var layoutDirection: Direction? = null
    @JvmField
    var cachedOutline: ShapeOutline? = null
    @JvmField
    var lastShape: ShapeSpec? = null
    /**
     * Hand-off slot filled by the outline calculation run in draw, then read and cleared right
     * after it.
     */
    @JvmField
    var pendingOutline: ShapeOutline? = null

    override fun onReset() {
        // Two packed NaN floats: the size is unknown until the next draw.
        this.cachedSize = 9205357640488583168L
        this.layoutDirection = null
        this.cachedOutline = null
        this.lastShape = null
        Invalidation.invalidateDraw(this)
    }

    override fun onRemeasured(size: LayoutInfo) {
    }

    override fun draw(scope: NodeDrawScope) {
        // Rectangle fast path: no outline is built, and both fills cover the whole node starting
        // from offset 0.
        if (this.shapeType === RectShapes.RECTANGLE) {
            if (!ColorOps.equal(this.color, ColorOps.UNSPECIFIED)) {
                DrawTarget.fillColorRect(scope, this.color, 0L, 126)
            }
            val image = this.image
            if (image != null) {
                DrawTarget.fillBrushRect(scope, image, 0L, 0L, this.alpha, null, 118)
            }
        } else {
            val drawScope = scope.canvasScope
            val computed: ShapeOutline?
            if (SizeOps.equal(drawScope.size(), this.cachedSize) && scope.layoutDirection == this.layoutDirection && this.lastShape == this.shapeType) {
                // Cache hit: size, direction and shape all match the previous draw, so the stored
                // outline is reused.
                computed = this.cachedOutline!!
            } else {
                // Cache miss: the calculation runs with its state reads observed and must leave
                // its result in pendingOutline, otherwise the non-null assertion below throws.
                Observation.observeReads(this, OutlineCalculation(this, scope))
                computed = this.pendingOutline
                // Cleared so the node holds the outline only through cachedOutline.
                this.pendingOutline = null
            }
            // The key and outline are stored together after every non-rectangle draw, so the next
            // draw compares against this one.
            this.cachedOutline = computed
            this.cachedSize = drawScope.size()
            this.layoutDirection = scope.layoutDirection
            this.lastShape = this.shapeType
            val outline = computed!!
            val outlineColor = this.color
            // The color layer is drawn first and the brush layer after it, so a brush paints over
            // the color.
            if (!ColorOps.equal(outlineColor, ColorOps.UNSPECIFIED)) {
                val color = outlineColor
                val style = FillStyle.FILL
                if (outline is ShapeOutline.Rect) {
                    val rect = outline.rect
                    // Offsets and sizes are two floats packed into one long: high bits x/width, low bits y/height.
                    scope.drawRect(
                        color,
                        (rect.left.toRawBits().toLong() shl 32) or (rect.top.toRawBits().toLong() and 0xFFFFFFFFL),
                        OutlineSizes.sizeOf(rect),
                        1f,
                        style,
                        null,
                        3
                    )
                } else if (outline is ShapeOutline.Rounded) {
                    val path = outline.path
                    if (path != null) {
                        scope.drawPath(path, color, 1f, style, null, 3)
                    } else {
                        // Without a path, the rounded outline is drawn straight on the canvas,
                        // using the high half of the top-left radius for both radii of every
                        // corner. For left 10, top 20, width 100, height 50 and radius 8, the call
                        // is drawRoundRect(10, 20, 110, 70, 8, 8).
                        val rr = outline.roundRect
                        val radiusX = Float.fromBits((rr.topLeftRadius shr 32).toInt())
                        val topLeft = (rr.left.toRawBits().toLong() shl 32) or (rr.top.toRawBits().toLong() and 0xFFFFFFFFL)
                        val width = rr.width().toRawBits().toLong() shl 32 or (rr.height().toRawBits().toLong() and 0xFFFFFFFFL)
                        val cornerSize = radiusX.toRawBits().toLong() shl 32 or (radiusX.toRawBits().toLong() and 0xFFFFFFFFL)
                        val scopeCanvas = scope.canvasScope.params.canvas
                        val cornerX = Float.fromBits((topLeft shr 32).toInt())
                        val cornerY = Float.fromBits((topLeft and 0xFFFFFFFFL).toInt())
                        val endX = cornerX + Float.fromBits((width shr 32).toInt())
                        val endY = cornerY + Float.fromBits((width and 0xFFFFFFFFL).toInt())
                        scopeCanvas.drawRoundRect(cornerX, cornerY, endX, endY, Float.fromBits((cornerSize shr 32).toInt()), Float.fromBits((cornerSize and 0xFFFFFFFFL).toInt()), CanvasScope.paintFor(scope.canvasScope, color, style, 1f, null, 3))
                    }
                } else if (outline is ShapeOutline.Generic) {
                    scope.drawPath(outline.path, color, 1f, style, null, 3)
                } else {
                    // An outline subclass other than Rect, Rounded or Generic stops drawing with
                    // an exception.
                    throw NoWhenBranchMatchedException()
                }
            }
            val imageRef = this.image
            if (imageRef != null) {
                val imageAlpha = alpha
                val style = FillStyle.FILL
                if (outline is ShapeOutline.Rect) {
                    val rect = outline.rect
                    scope.drawRectBrush(
                        imageRef,
                        (rect.left.toRawBits().toLong() shl 32) or (rect.top.toRawBits().toLong() and 0xFFFFFFFFL),
                        OutlineSizes.sizeOf(rect),
                        imageAlpha,
                        style,
                        null,
                        3
                    )
                } else if (outline is ShapeOutline.Rounded) {
                    val path = outline.path
                    if (path != null) {
                        scope.drawPathBrush(path, imageRef, imageAlpha, style, null, 3)
                    } else {
                        val rr = outline.roundRect
                        val radiusX = Float.fromBits((rr.topLeftRadius shr 32).toInt())
                        val topLeft = (rr.left.toRawBits().toLong() shl 32) or (rr.top.toRawBits().toLong() and 0xFFFFFFFFL)
                        val width = rr.width().toRawBits().toLong() shl 32 or (rr.height().toRawBits().toLong() and 0xFFFFFFFFL)
                        val cornerSize = radiusX.toRawBits().toLong() shl 32 or (radiusX.toRawBits().toLong() and 0xFFFFFFFFL)
                        // The brush variant passes the packed top-left, size and single-radius
                        // values on, instead of unpacking them onto the canvas.
                        scope.drawRoundRectBrush(imageRef, topLeft, width, cornerSize, imageAlpha, style, null, 3)
                    }
                } else if (outline is ShapeOutline.Generic) {
                    scope.drawPathBrush(outline.path, imageRef, imageAlpha, style, null, 3)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        // Content is drawn last in both branches, so the fills sit behind it.
        scope.drawContent()
    }

    override fun shouldApplyLayer(): Boolean {
        return false
    }
}

/*
 * Draws subclass content into a region of a given size at the top-left of the draw scope, applying
 * alpha and a color filter either through subclass hooks or through a cached layer paint. Each
 * draw call first syncs alpha, color filter and layout direction with the values it last saw, then
 * insets the canvas, draws, and removes the inset. Subclasses supply the intrinsic size and
 * onDraw, and may return true from the apply hooks to handle alpha or the filter themselves.
 */
package com.belretec.messenger.support

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class ScreenHost {
    private var paint: Paint? = null
    /**
     * Set when alpha or the color filter must be applied by drawing into a saved layer with the
     * paint.
     */
    private var usePaint: Boolean = false
    private var colorFilter: ColorFilter? = null
    private var alpha: Float = 1.0f
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    init {
        HostCallback(this, 6)
    }

    abstract fun getIntrinsicSize(): Long

    fun draw(drawScope: DrawScope, size: Long, alpha: Float, colorFilter: ColorFilter?) {
        // Work is skipped when alpha matches the last value, so the paint is only touched on a
        // change.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                if (alpha == 1.0f) {
                    this.usePaint = false
                    this.paint?.setAlpha(alpha)
                } else {
                    val p = this.paint ?: Paint().also() {
                        this.paint = it
                    }
                    p.setAlpha(alpha)
                    this.usePaint = true
                }
            }
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    this.usePaint = false
                    this.paint?.setColorFilter(null)
                } else {
                    val p = this.paint ?: Paint().also() {
                        this.paint = it
                    }
                    p.setColorFilter(colorFilter)
                    this.usePaint = true
                }
            }
            this.colorFilter = colorFilter
        }
        val h = drawScope.layoutDirection
        if (this.layoutDirection != h) {
            this.onLayoutDirectionChanged(h)
            this.layoutDirection = h
        }
        // Inset right and bottom by the spare space: a 100x80 scope with a 60x50 size gives insets
        // of 40 and 30, leaving the content at the top-left.
        val width = Size.getWidth(drawScope.size) - Size.getWidth(size)
        val height = Size.getHeight(drawScope.size) - Size.getHeight(size)
        drawScope.drawContext.transform.inset(0f, 0f, width, height)
        // Nothing is drawn at zero alpha, but the inset is still undone below.
        if (alpha > 0.0f) {
            try {
                if (Size.getWidth(size) > 0.0f && Size.getHeight(size) > 0.0f) {
                    if (this.usePaint) {
                        val rectFromOffset = RectHelper.rectFromOffset(0L, ColorResolver.packFloats(Size.getWidth(size), Size.getHeight(size)))
                        val canvas = drawScope.drawContext.canvas
                        val p = this.paint ?: Paint().also() {
                            this.paint = it
                        }
                        try {
                            canvas.saveLayer(rectFromOffset, p)
                            this.onDraw(drawScope)
                        } finally {
                            canvas.restore()
                        }
                    } else {
                        this.onDraw(drawScope)
                    }
                }
            } catch (e: Throwable) {
                // Undo the inset before rethrowing so the canvas transform is left as it was.
                drawScope.drawContext.transform.inset(-0f, -0f, -width, -height)
                throw e
            }
        }
        val w = drawScope.drawContext.transform
        val other = width.unaryMinus()
        w.inset(-0f, -0f, other, height.unaryMinus())
    }

    open fun applyAlpha(alpha: Float): Boolean = false
    open fun applyColorFilter(colorFilter: ColorFilter?): Boolean = false
    abstract fun onDraw(drawScope: DrawScope)

    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}
}

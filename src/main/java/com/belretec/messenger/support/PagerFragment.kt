/*
 * Draws a VectorRenderer tree through the ScreenHost drawing hooks. applyAlpha and
 * applyColorFilter only store values, and onDraw later passes them to the renderer. When no filter
 * was applied, the renderer's defaultFilter is used instead. The intrinsic size comes from the
 * size state, which starts at Size(0L).
 */
package com.belretec.messenger.support

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.LayoutDirection

// Paints a vector graphic, mirrored horizontally in RTL layouts when requested
class PagerFragment(
    vector_compose_vectorRoot: VGroup = VGroup()
) : ScreenHost() {

    private val size = mutableStateOf(Size(0L))
    val mirrorOnRtl = mutableStateOf(false)

    private val painter: VectorRenderer = VectorRenderer(vector_compose_vectorRoot).apply {
        invalidateListener = IndexedCallback(this@PagerFragment, 8)
    }

    private val frameCounter = createCounter(0)
    private var alpha2 = 1.0f
    private var colorFilter2: ColorFilter? = null
    /**
     * -1 until the first draw, after which onDraw stores frameCounter's value.
     */
    private var lastFrame = -1

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha2 = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter2 = colorFilter
        return true
    }

    override fun getIntrinsicSize(): Long = size.value.packedValue

    override fun onDraw(drawScope: DrawScope3) = with(drawScope) {
        val filter = this@PagerFragment.colorFilter2 ?: painter.defaultFilter.value
        if (mirrorOnRtl.value && layoutDirection == LayoutDirection.Rtl) {
            with(drawContext) {
                val sz = size
                canvas.save()
                try {
                    // Scaling x by -1 about the center flips the drawing horizontally. The
                    // save/restore pair removes the flip even if draw throws.
                    transform.scale(-1f, 1f, center)
                    painter.draw(
                        drawScope,
                        alpha2,
                        filter
                    )
                } finally {
                    canvas.restore()
                    // Puts back the size captured before the transform so drawing after this block
                    // sees the original value.
                    size = sz
                }
            }
        } else {
            // In LTR layouts, or when mirroring is off, the renderer draws with no transform.
            painter.draw(
                drawScope,
                alpha2,
                filter
            )
        }

        // Remember the counter value this frame was drawn for
        lastFrame = frameCounter.value
    }
}

/*
 * Renders a layer through a LayerView child that is added to the LayerContainer, and passes each
 * transform and appearance property on to that view as it is set. setPosition lays the view out
 * from a size packed as width in the high 32 bits and height in the low 32 bits, and only shifts
 * the view when the size is unchanged. setClip and setOutline keep clip state in flags, and draw
 * turns those flags into the view's clip bounds. drawInto hands the density, layout direction,
 * context and draw callback to the view, while draw asks the container to draw the view only on
 * hardware-accelerated canvases.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color as Color2

import androidx.compose.ui.graphics.CanvasHolder
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.EmptyCanvas
import androidx.compose.ui.unit.LayoutDirection

import android.content.res.Resources
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.view.View

/**
 * A [LayerScope] backed by a [LayerView] that is hosted in a [LayerContainer].
 *
 * @param container          The [LayerContainer] used to contain these layers.
 * @param canvasHolder       An optional holder for the canvas used to render this layer.
 * @param drawCallbacks      An optional value passed on to the [LayerView].
 */
internal class RenderLayer(
    private val container: LayerContainer,
    id: Long,
    private val canvasHolder: CanvasHolder = CanvasHolder(),
    drawCallbacks: DrawCallbacks = DrawCallbacks()
) : LayerScope {

    /**
     * The view joins the container as soon as the layer is built and starts with no clip bounds,
     * so nothing is clipped until draw sets a rectangle.
     */
    private val view = LayerView(container, canvasHolder, drawCallbacks).apply {
        container.addView(this)
        clipBounds = null
        View.generateViewId()
    }

    private val resources: Resources = container.resources

    /**
     * Reused by draw as the rectangular clip, filled from 0,0 to the view's current width and
     * height.
     */
    private val clipRect = Rect()

    /**
     * The setter stores and applies the color only on API 28 or higher; on older versions the
     * field stays UNSPECIFIED and the view is left untouched.
     */
    override var ambientShadowColor: Long = Color2.UNSPECIFIED
        set(value) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                field = value
                ApiCompat.setAmbientShadowColor(DimensionResources.toArgb(value), view)
            }
        }

    override var spotShadowColor: Long = Color2.UNSPECIFIED
        set(value) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                field = value
                ApiCompat.setSpotShadowColor(DimensionResources.toArgb(value), view)
            }
        }

    // The camera distance is exposed relative to the display density
    override var cameraDistance: Float
        get() = view.cameraDistance / resources.displayMetrics.densityDpi
        set(value) {
            // For example, a value of 8 at 420 dpi sets the view's camera distance to 3360, and
            // the getter divides it back to 8.
            view.cameraDistance = value * resources.displayMetrics.densityDpi
        }

    override var translationX: Float = 0f
        set(value) {
            field = value
            view.translationX = value
        }

    override var rotationX: Float = 0f
        set(value) {
            field = value
            view.rotationX = value
        }

    /**
     * HARDWARE_LAYER is applied when the new value equals CompositingStrategies.HARDWARE_LAYER or
     * when compositingStrategy differs from CompositingDefaults.DEFAULT; otherwise
     * compositingStrategy itself is applied.
     */
    override var blendMode: Int = 0
        set(value) {
            field = value
            if (CompositingStrategies.equal(value, CompositingStrategies.HARDWARE_LAYER) ||
                !CompositingDefaults.equal(compositingStrategy, CompositingDefaults.DEFAULT)) {
                applyCompositingStrategy(CompositingStrategies.HARDWARE_LAYER)
            } else {
                applyCompositingStrategy(compositingStrategy)
            }
        }

    override var elevation: Float = 0f
        set(value) {
            field = value
            view.elevation = value
        }

    /**
     * Fixed at CompositingDefaults.DEFAULT; this is the strategy the blendMode setter falls back
     * to.
     */
    override val compositingStrategy: Int = CompositingDefaults.DEFAULT
        get() = field

    override var scaleY: Float = 1f
        set(value) {
            field = value
            view.scaleY = scaleY
        }

    override var scaleX: Float = 1f
        set(value) {
            field = value
            view.scaleX = value
        }

    override var rotationY: Float = 0f
        set(value) {
            field = value
            view.rotationY = value
        }

    override var rotationZ: Float = 0f
        set(value) {
            field = value
            view.rotation = value
        }

    override var translationY: Float = 0f
        set(value) {
            field = value
            view.translationY = value
        }

    override var alpha: Float = 1f
        set(value) {
            field = value
            view.alpha = value
        }

    private var renderEffect: RenderEffect? = null

    override var renderEffectValue: RenderEffect?
        get() = renderEffect
        set(value) {
            renderEffect = value
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The platform effect is built once and cached on the RenderEffect, so setting the
                // same object again reuses it; null clears the view's effect, and below API 31
                // only the stored value changes.
                val platformEffect = value?.let {
                    it.effect ?: it.createEffect().also { computed ->
                        it.effect = computed
                    }
                }
                view.setRenderEffect(platformEffect)
            }
        }

    /**
     * Read from the view, so it reflects the translation, rotation, scale and pivot forwarded
     * above.
     */
    override val matrix: Matrix
        get() = view.matrix

    /**
     * The position from the previous setPosition call, used to shift the view by a delta instead
     * of laying it out again.
     */
    private var lastLeft: Int = 0
    private var lastTop: Int = 0
    /**
     * Packed width and height from the last layout, also read by setPivot to find the centre.
     */
    private var size: Long = 0
    /**
     * Set when draw must rebuild the view's clip bounds.
     */
    private var clipDirty = false
    private var hasOutline = false
    /**
     * True only while clipping is requested and no outline is present, meaning a rectangular clip
     * is wanted.
     */
    private var clipEnabled = false
    /**
     * Set when setPivot centred the pivot by hand, so setPosition can recentre it after a resize.
     */
    private var manualPivot = false

    /**
     * With an outline, clipping goes through clipToOutline; without one it becomes a rectangular
     * clip that is applied at the next draw. For example, setClip(true) with no outline gives
     * clipEnabled true and clipToOutline false.
     */
    override fun setClip(value: Boolean) {
        clipEnabled = value && !hasOutline
        clipDirty = true
        view.clipToOutline = value && hasOutline
    }

    override fun release() {
        // drawInto adds the view back if it finds the view without a parent.
        container.removeViewInLayout(view)
    }

    override val hasContent: Boolean
        get() = true

    override fun setOutline(outline: Outline?, size: Long) {
        view.pendingOutline = outline
        view.invalidateOutline()

        // This is read before hasOutline is updated, so it reflects the clip state from before
        // this outline; the rectangular clip is then swapped for the outline clip.
        val canClip = needsClipping()

        if (canClip && outline != null) {
            view.clipToOutline = true
            // Clear out the clip rect
            if (clipEnabled) {
                clipEnabled = false
                clipDirty = true
            }
        }

        hasOutline = outline != null
    }

    // Set the view's frame from which its parent lays out the view for rendering.
    // The coordinates are in the parent's coordinate system.
    override fun setPosition(left: Int, size: Long, top: Int) {
        // For example, packed size 0x0000006400000032 at left 10, top 20 lays the view out at (10,
        // 20, 110, 70); a later call with the same size and left 15 only calls
        // offsetLeftAndRight(5).
        val sameSize = Offsets.isSame(this.size, size)
        if (!sameSize) {
            // A resize changes the clip rectangle, so draw must rebuild it.
            if (needsClipping()) {
                clipDirty = true
            }
            // The width is packed into the high 32 bits, the height into the low 32 bits
            val width = (size shr 32).toInt()
            val height = (size and 0xFFFFFFFFL).toInt()
            view.layout(left, top, left + width, top + height)
            this.size = size
            // With a manual pivot, a 100 by 50 size moves the pivot to (50, 25).
            if (manualPivot) {
                view.pivotX = width / 2f
                view.pivotY = height / 2f
            }
        } else {
            if (lastLeft != left) {
                view.offsetLeftAndRight(left - lastLeft)
            }

            if (lastTop != top) {
                view.offsetTopAndBottom(top - lastTop)
            }
        }

        lastLeft = left
        lastTop = top
    }

    override fun draw(canvas: DrawScope) {
        if (clipDirty) {
            // A rectangle is used only for clipping without an outline; otherwise the bounds are
            // cleared, leaving the outline or nothing to clip.
            view.clipBounds = if (needsClipping() && !hasOutline) {
                clipRect.apply {
                    this.left = 0
                    this.top = 0
                    this.right = view.width
                    this.bottom = view.height
                }
            } else {
                null
            }
        }

        val realCanvas = CanvasExtractor.canvasOf(canvas)
        // Software canvases get nothing from this method.
        if (realCanvas.isHardwareAccelerated) {
            val drawingTime = view.drawingTime
            container.drawLayer(canvas, view, drawingTime)
        }
    }

    /**
     * NO_COMPOSITING uses no layer and disallows a compositing layer, HARDWARE_LAYER uses a
     * hardware layer, and any other value uses no layer but allows a compositing layer.
     */
    fun applyCompositingStrategy(strategy: Int) {
        view.apply {
            when {
                CompositingStrategies.equal(
                    strategy,
                    CompositingStrategies.NO_COMPOSITING
                ) -> {
                    setLayerType(
                        View.LAYER_TYPE_NONE,
                        null
                    )
                    setCanUseCompositingLayer(false)
                }
                CompositingStrategies.equal(
                    strategy,
                    CompositingStrategies.HARDWARE_LAYER
                ) -> {
                    setLayerType(
                        View.LAYER_TYPE_HARDWARE,
                        null
                    )
                    setCanUseCompositingLayer(true)
                }
                else -> {
                    setLayerType(
                        View.LAYER_TYPE_NONE,
                        null
                    )
                    setCanUseCompositingLayer(true)
                }
            }
        }
    }

    fun needsClipping(): Boolean {
        return clipEnabled || view.clipToOutline
    }

    /**
     * An unspecified pivot means the centre: API 28 and later reset the pivot on the view, while
     * older versions compute it from the packed size, for example (100, 40) for 200 by 80.
     */
    override fun setPivot(pivot: Long) {
        if (GraphicsUtils.isUnspecified(pivot)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.resetPivot()
            } else {
                manualPivot = true
                val pivotX = (size shr 32).toInt() / 2f
                val pivotY = (size and 0xFFFFFFFFL).toInt() / 2f
                view.pivotX = pivotX
                view.pivotY = pivotY
            }
        } else {
            manualPivot = false
            // An explicit pivot clears manualPivot, so later resizes keep this point.
            view.pivotX = Size2.width(pivot)
            view.pivotY = Size2.height(pivot)
        }
    }

    override fun drawInto(
        density: DensityProvider,
        layoutDirection: LayoutDirection,
        context: LayoutContext,
        callback: LayerDrawBlock
    ) {
        // Re-attach the view if it has lost its parent
        if (view.parent == null) {
            container.addView(view)
        }

        view.apply {
            this.densityProvider = density
            this.layoutDirectionProvider = layoutDirection
            this.drawCallback = callback
            this.layoutContext = context
        }
        if (view.isAttachedToWindow) {
            view.visibility = View.INVISIBLE
            view.visibility = View.VISIBLE

            // Draw the view once into an empty canvas
            try {
                // The holder's canvas is swapped for the shared EMPTY_CANVAS for this one pass and
                // restored after drawLayer returns; any Throwable raised while drawing is
                // swallowed here.
                val holder = canvasHolder
                val realCanvas = EMPTY_CANVAS
                holder.canvasWrapper.let {
                    val previousCanvas = it.canvas
                    it.canvas = realCanvas
                    container.drawLayer(it, view, view.drawingTime)
                    holder.canvasWrapper.canvas = previousCanvas
                }
            } catch (t: Throwable) {
                // exceptions while drawing are ignored
            }
        }
    }

    companion object {
        /**
         * One instance is shared by every RenderLayer.
         */
        val EMPTY_CANVAS = EmptyCanvas()
    }
}

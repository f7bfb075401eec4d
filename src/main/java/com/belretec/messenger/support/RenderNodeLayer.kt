/*
 * Backs a drawing layer with a platform RenderNode. Most setters keep the value in a field, which
 * the matching getter returns, and forward it to the node, so reads never query the node. Clip
 * mode follows from clipEnabled and whether an outline is set, and updateClipping sends only
 * changed flags. Until setPosition runs, size is zero, so record starts a zero-sized canvas unless
 * an outline size was given. record points the shared canvasHolder and drawScope at the node's
 * recording canvas while the draw block runs, then puts their previous values back.
 */
package com.belretec.messenger.support

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

class RenderNodeLayer(
    view: View,
    layerId: Long,
    @JvmField val canvasHolder: LayerCanvasHolder = LayerCanvasHolder(),
    @JvmField val drawScope: LayerDrawScope = LayerDrawScope(),
) : LayerBackend {
    /**
     * Stored and returned by getClip only; no method here applies it to the render node.
     */
    @JvmField
    var clip: LayerEffect? = null

    /**
     * Created on the first computeMatrix call and reused after that.
     */
    @JvmField
    var matrix: Matrix? = null

    /**
     * True while the last setOutline call passed a non-null outline; it decides between outline
     * and bounds clipping.
     */
    @JvmField
    var hasOutline = false

    /**
     * Set when the pivot is given as unspecified, so that setPosition recenters the pivot whenever
     * the size changes.
     */
    @JvmField
    var usePivotCenter = false

    @JvmField
    var translationX = 0.0f

    @JvmField
    var translationY = 0.0f

    @JvmField
    var elevation = 0.0f

    @JvmField
    var rotationX = 0.0f

    @JvmField
    var rotationY = 0.0f

    @JvmField
    var rotationZ = 0.0f

    /**
     * The requested clipping; the two applied flags below record what was last sent to the node,
     * so unchanged values are not sent again.
     */
    @JvmField
    var clipEnabled = false

    @JvmField
    var clipToBoundsApplied = false

    @JvmField
    var clipToOutlineApplied = false

    @JvmField
    val renderNode: RenderNode

    /**
     * Packed width and height from the last setPosition call whose size differed from the stored
     * one; starts at 0.
     */
    @JvmField
    var size: Long

    /**
     * Packed size from setOutline; record makes its canvas at least this large in each dimension.
     */
    @JvmField
    var outlineSize: Long

    /**
     * The last strategy passed to setCompositingStrategy, which may differ from the one applied to
     * the node.
     */
    @JvmField
    var compositingStrategy: Int

    @JvmField
    val defaultCompositingStrategy: Int

    @JvmField
    var alpha: Float

    @JvmField
    var scaleX: Float

    @JvmField
    var scaleY: Float

    @JvmField
    var spotShadowColor: Long

    @JvmField
    var ambientShadowColor: Long

    /**
     * Returned as stored; setCameraDistance sends the node the negated value.
     */
    @JvmField
    var cameraDistance: Float

    init {
        renderNode = RenderNode.create("Compose", view)
        PackedSizeDefaults.zero()
        size = 0L
        PackedSizeDefaults.zero()
        outlineSize = 0L
        // The first layer created writes every render node property back once.
        if (sNeedsInit.getAndSet(false)) {
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            val sdk = Build.VERSION.SDK_INT
            // Shadow colors are touched only on SDK 28 and above.
            if (sdk >= 28) {
                val shadowColors = ShadowColorAccess.INSTANCE
                shadowColors.setSpotShadowColor(renderNode, shadowColors.spotShadowColorOf(renderNode))
                shadowColors.setAmbientShadowColor(renderNode, shadowColors.ambientShadowColorOf(renderNode))
            }
            if (sdk >= 24) {
                DisplayListDiscarder.INSTANCE.discard(renderNode)
            } else {
                LegacyDisplayListDiscarder.INSTANCE.discard(renderNode)
            }
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        // Every layer starts with bounds clipping off, which matches clipToBoundsApplied starting
        // as false.
        renderNode.setClipToBounds(false)
        CompositingModes.auto()
        // Strategy 0 is applied to the node here, before the compositingStrategy field is assigned
        // below.
        applyCompositingStrategy(0)
        CompositingModes.auto()
        compositingStrategy = 0
        // Fixed for the layer's life; setCompositingStrategy applies a requested strategy only
        // when this equals LayerBlend.DEFAULT.
        defaultCompositingStrategy = LayerBlendDefaults.initial()
        alpha = 1.0f
        OffsetDefaults.initial()
        scaleX = 1.0f
        scaleY = 1.0f
        spotShadowColor = ColorDefaults.initial()
        ambientShadowColor = ColorDefaults.initial()
        // This initial camera distance is kept only in the field; the node is not updated here.
        cameraDistance = 8.0f
    }

    /**
     * Below SDK 28 the call does nothing at all, so getSpotShadowColor keeps returning the
     * previous color.
     */
    override fun setSpotShadowColor(color: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            spotShadowColor = color
            ShadowColorAccess.INSTANCE.setSpotShadowColor(renderNode, ColorConversion.toArgb(color))
        }
    }

    override fun getCameraDistance(): Float {
        return cameraDistance
    }

    override fun getTranslationX(): Float {
        return translationX
    }

    override fun setClipEnabled(enabled: Boolean) {
        clipEnabled = enabled
        updateClipping()
    }

    override fun getRotationX(): Float {
        return rotationX
    }

    /**
     * The request is always stored, but the node receives it only when it is not FALLBACK and the
     * default blend is LayerBlend.DEFAULT; otherwise FALLBACK is applied. For example, with a
     * non-default blend every request reaches the node as FALLBACK, while getCompositingStrategy
     * still reports the request.
     */
    override fun setCompositingStrategy(strategy: Int) {
        compositingStrategy = strategy
        val fallback = CompositingMode.FALLBACK
        if (!CompositingMode.same(strategy, fallback)) {
            val defaultBlend = LayerBlend.DEFAULT
            if (LayerBlend.same(defaultCompositingStrategy, defaultBlend)) {
                applyCompositingStrategy(compositingStrategy)
                return
            }
        }
        applyCompositingStrategy(fallback)
    }

    /**
     * Like the spot color, a call below SDK 28 leaves both the field and the node unchanged.
     */
    override fun setAmbientShadowColor(color: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            ambientShadowColor = color
            ShadowColorAccess.INSTANCE.setAmbientShadowColor(renderNode, ColorConversion.toArgb(color))
        }
    }

    /**
     * Throws ClassCastException unless the bridged native canvas is a DisplayListCanvas.
     */
    override fun draw(canvas: DrawCanvas) {
        val nativeCanvas = CanvasBridge.nativeCanvas(canvas)
        (nativeCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    /**
     * Returns the same Matrix instance every time, refilled from the node, so a caller that keeps
     * it will see it change on the next call.
     */
    override fun computeMatrix(): Matrix {
        var current = matrix
        if (current == null) {
            current = Matrix()
            matrix = current
        }
        renderNode.getMatrix(current)
        return current
    }

    override fun getElevation(): Float {
        return elevation
    }

    override fun getScaleY(): Float {
        return scaleY
    }

    override fun getDefaultCompositingStrategy(): Int {
        return defaultCompositingStrategy
    }

    /**
     * Maps the two inputs to at most one clip mode. Clipping disabled clears both flags; enabled
     * without an outline clips to bounds; enabled with an outline clips to the outline. Each flag
     * is sent to the node only when it differs from the last value sent.
     */
    fun updateClipping() {
        val enabled = clipEnabled
        var clipToOutline = false
        val clipToBounds: Boolean
        if (enabled && !hasOutline) {
            clipToBounds = true
        } else {
            clipToBounds = false
        }
        if (enabled && hasOutline) {
            clipToOutline = true
        }
        if (clipToBounds != clipToBoundsApplied) {
            clipToBoundsApplied = clipToBounds
            renderNode.setClipToBounds(clipToBounds)
        }
        if (clipToOutline != clipToOutlineApplied) {
            clipToOutlineApplied = clipToOutline
            renderNode.setClipToOutline(clipToOutline)
        }
    }

    /**
     * Three cases: hardwareLayer sets layer type 2 with overlapping rendering on; withoutOverlap
     * sets type 0 with overlapping rendering off; any other strategy sets type 0 with overlapping
     * rendering on. Every case clears the layer paint.
     */
    fun applyCompositingStrategy(strategy: Int) {
        val node = renderNode
        if (CompositingMode.same(strategy, CompositingModes.hardwareLayer())) {
            node.setLayerType(2)
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(true)
        } else if (CompositingMode.same(strategy, CompositingModes.withoutOverlap())) {
            node.setLayerType(0)
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(false)
        } else {
            node.setLayerType(0)
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(true)
        }
    }

    override fun getScaleX(): Float {
        return scaleX
    }

    override fun setElevation(value: Float) {
        elevation = value
        renderNode.setElevation(value)
    }

    override fun getClip(): LayerEffect? {
        return clip
    }

    override fun getAlpha(): Float {
        return alpha
    }

    override fun setRotationY(value: Float) {
        rotationY = value
        renderNode.setRotationY(value)
    }

    /**
     * The Z rotation maps to the node's plain rotation.
     */
    override fun setRotationZ(value: Float) {
        rotationZ = value
        renderNode.setRotation(value)
    }

    override fun setTranslationY(value: Float) {
        translationY = value
        renderNode.setTranslationY(value)
    }

    /**
     * Chooses the discarder by SDK level, using the legacy one below 24.
     */
    override fun discardDisplayList() {
        if (Build.VERSION.SDK_INT >= 24) {
            DisplayListDiscarder.INSTANCE.discard(renderNode)
        } else {
            LegacyDisplayListDiscarder.INSTANCE.discard(renderNode)
        }
    }

    override fun setScaleY(value: Float) {
        scaleY = value
        renderNode.setScaleY(value)
    }

    override fun isValid(): Boolean {
        return renderNode.isValid()
    }

    override fun setClip(effect: LayerEffect?) {
        clip = effect
    }

    override fun setAlpha(value: Float) {
        alpha = value
        renderNode.setAlpha(value)
    }

    override fun setScaleX(value: Float) {
        scaleX = value
        renderNode.setScaleX(value)
    }

    override fun setTranslationX(value: Float) {
        translationX = value
        renderNode.setTranslationX(value)
    }

    /**
     * The field keeps the value as given while the node receives its negation; for example, 8.0 is
     * stored and -8.0 is sent.
     */
    override fun setCameraDistance(value: Float) {
        cameraDistance = value
        renderNode.setCameraDistance(-value)
    }

    override fun setRotationX(value: Float) {
        rotationX = value
        renderNode.setRotationX(value)
    }

    /**
     * outlineSize is kept for record. A null outline clears hasOutline, so with clipping enabled
     * the node switches from outline to bounds clipping.
     */
    override fun setOutline(outline: Outline?, newOutlineSize: Long) {
        outlineSize = newOutlineSize
        renderNode.setOutline(outline)
        hasOutline = outline != null
        updateClipping()
    }

    /**
     * Bounds are the top-left corner plus the packed size; for example, left 10, top 20 and size
     * 100 by 50 give (10, 20, 110, 70). The pivot is recentered, and size replaced, only when the
     * size actually changed.
     */
    override fun setPosition(left: Int, newSize: Long, top: Int) {
        renderNode.setLeftTopRightBottom(left, top, PackedSize.width(newSize) + left, PackedSize.height(newSize) + top)
        if (!PackedSize.same(size, newSize)) {
            if (usePivotCenter) {
                renderNode.setPivotX(PackedSize.width(newSize) / 2.0f)
                renderNode.setPivotY(PackedSize.height(newSize) / 2.0f)
            }
            size = newSize
        }
    }

    override fun getCompositingStrategy(): Int {
        return compositingStrategy
    }

    override fun getRotationY(): Float {
        return rotationY
    }

    override fun getRotationZ(): Float {
        return rotationZ
    }

    /**
     * An unspecified pivot is centered on the current size, so 100 by 50 gives (50, 25), and stays
     * centered on later size changes. Any other offset fixes the pivot at that point until the
     * next call.
     */
    override fun setPivotOffset(pivot: Long) {
        if (OffsetChecks.isUnspecified(pivot)) {
            usePivotCenter = true
            renderNode.setPivotX(PackedSize.width(size) / 2.0f)
            renderNode.setPivotY(PackedSize.height(size) / 2.0f)
        } else {
            usePivotCenter = false
            renderNode.setPivotX(PackedOffset.xOf(pivot))
            renderNode.setPivotY(PackedOffset.yOf(pivot))
        }
    }

    override fun getSpotShadowColor(): Long {
        return spotShadowColor
    }

    /**
     * The recording canvas uses the larger of size and outlineSize in each dimension; for example,
     * size 100 by 50 and outline 120 by 40 give 120 by 50.
     */
    override fun record(density: LayerDensity, layoutDirection: LayoutDir, layer: LayerHandle, block: LayerDrawBlock) {
        val recordingCanvas = renderNode.start(
            Math.max(PackedSize.width(size), PackedSize.width(outlineSize)),
            Math.max(PackedSize.height(size), PackedSize.height(outlineSize)),
        )
        try {
            val holder = canvasHolder
            // The holder's previous canvas and the draw context's previous density, direction,
            // canvas, size and layer are captured so they can be put back once the block finishes.
            val previousCanvas = holder.holderCanvas().internalCanvas()
            holder.holderCanvas().setInternalCanvas(recordingCanvas as Canvas)
            val wrappedCanvas = holder.holderCanvas()
            val scope = drawScope
            val targetSize = SizeConversion.toSize(size)
            val previousDensity = scope.drawContext().density()
            val previousLayoutDirection = scope.drawContext().layoutDirection()
            val previousTarget = scope.drawContext().canvas()
            val previousSize = scope.drawContext().size()
            val previousLayer = scope.drawContext().layer()
            val context = scope.drawContext()
            context.setDensity(density)
            context.setLayoutDirection(layoutDirection)
            context.setCanvas(wrappedCanvas)
            context.setSize(targetSize)
            context.setLayer(layer)
            wrappedCanvas.save()
            // The inner finally restores the canvas save and all five draw context values even if
            // the block throws.
            try {
                block.invoke(scope)
            } finally {
                wrappedCanvas.restore()
                val restored = scope.drawContext()
                restored.setDensity(previousDensity)
                restored.setLayoutDirection(previousLayoutDirection)
                restored.setCanvas(previousTarget)
                restored.setSize(previousSize)
                restored.setLayer(previousLayer)
            }
            holder.holderCanvas().setInternalCanvas(previousCanvas)
        } finally {
            renderNode.end(recordingCanvas)
        }
    }

    override fun getTranslationY(): Float {
        return translationY
    }

    override fun getAmbientShadowColor(): Long {
        return ambientShadowColor
    }

    companion object {
        /**
         * Shared by every instance, so the property write-back block in init runs once for all
         * layers.
         */
        @JvmField
        val sNeedsInit = AtomicBoolean(true)
    }
}

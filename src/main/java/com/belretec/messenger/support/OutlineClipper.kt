package com.belretec.messenger.support

import android.graphics.Outline
import android.os.Build

/**
 * Keeps an Android Outline for a clip shape, recomputed lazily only when the shape or hasClipShape
 * changes. draw clips a canvas to the same shape.
 */
internal class OutlineClipper {
    /**
     * Shape provided to [update], used to determine if the [outline] has to be recalculated.
     */
    private var clipShape: ClipPath? = null

    /**
     * Path backing [outline] when [clipShape] is a [ClipPath.Rounded] that is not a simple round rect.
     */
    private var clipPath: Brush2? = null

    /**
     * `true` when the [outline] cannot be used for clipping, so [outlinePath] has to be clipped instead.
     */
    var isClipDisabled = false
        private set

    /**
     * Whether the shape needs an outline, i.e. it clips its content or casts a shadow.
     */
    var hasClipShape = false
        private set

    /**
     * Path last applied to the [outline], clipped directly by [draw].
     */
    private var outlinePath: Marker4? = null

    /**
     * Path used by [draw] for rounded rect clips, created on first use and reused afterwards.
     */
    private var roundRectPath: Marker4? = null

    /**
     * The round rect currently held by [roundRectPath].
     */
    private var cachedRoundRect: RoundRectValue? = null

    private var cornerRadius = 0f
    private val outline = Outline().apply { alpha = 1f }

    /**
     * Whether the shape or [hasClipShape] changed since the outline was last computed.
     */
    private var isDirty = false
    private var topLeft: Long = 0L
    private var size: Long = 0L

    /**
     * `false` when the path cannot be used as an outline on this API level.
     */
    private var isOutlineValid = true

    /**
     * Clips [tc] to the current shape.
     */
    fun draw(tc: DrawCanvas) {
        // Brings the cached state up to date before choosing how to clip.
        updateOutline()
        // Non-simple rounded rects and generic shapes clip to the stored path.
        if (outlinePath != null) {
            DrawUtils.clipPath(tc, outlinePath!!)
        } else if (cornerRadius > 0f) {
            val roundRectPath = roundRectPath
            val roundRect = cachedRoundRect
            val topLeft = topLeft
            val size = size
            val canReusePath = roundRectPath != null && roundRect != null &&
                BitUtils.isSimple(roundRect) && roundRect.left == Size2.x(topLeft) &&
                roundRect.top == Size2.y(topLeft) &&
                roundRect.right == Size2.x(topLeft) + DefaultColorRef.width(size) &&
                roundRect.bottom == Size2.y(topLeft) + DefaultColorRef.height(size) &&
                CornerUtils.x(roundRect.topLeftCornerRadius) == cornerRadius
            val path = if (canReusePath) {
                roundRectPath!!
            } else {
                val left = Size2.x(topLeft)
                val top = Size2.y(topLeft)
                val right = Size2.x(topLeft) + DefaultColorRef.width(size)
                val bottom = Size2.y(topLeft) + DefaultColorRef.height(size)
                val radius = cornerRadius
                // The radius is packed and then split into x and y to build one corner value
                // shared by all four corners.
                val packedRadius = CornerRadii.of(radius, radius)
                val corner = CornerRadii.of(CornerUtils.x(packedRadius), CornerUtils.y(packedRadius))
                val value = RoundRectValue(
                    left = left,
                    top = top,
                    right = right,
                    bottom = bottom,
                    topLeftCornerRadius = corner,
                    topRightCornerRadius = corner,
                    bottomLeftCornerRadius = corner,
                    bottomRightCornerRadius = corner
                )
                // The path is allocated once, then reset and refilled on later rebuilds.
                val reusablePath: Marker4 = if (roundRectPath == null) {
                    DimensionResources.createPath()
                } else {
                    (roundRectPath as Brush2).reset()
                    roundRectPath
                }
                PathOps.addRoundRect(reusablePath, value)
                cachedRoundRect = value
                this.roundRectPath = reusablePath
                reusablePath
            }
            DrawUtils.clipPath(tc, path)
        } else {
            // No path and no radius means a plain rectangle from topLeft and size. topLeft is 0
            // after a recompute that found no usable shape.
            tc.clipRect(
                Size2.x(topLeft), Size2.y(topLeft),
                Size2.x(topLeft) + DefaultColorRef.width(size),
                Size2.y(topLeft) + DefaultColorRef.height(size),
                ClipMode.INTERSECT
            )
        }
    }

    /**
     * Stores the parameters the outline is calculated from.
     *
     * @param shape Shape to create the outline from
     * @param alpha Alpha of the outline
     * @param hasClip Flag indicating if the content is clipped
     * @param shadowElevation Elevation of the shadow
     * @param size Size of the shape
     * @return `true` if [shape] differs from the previous shape, `false` otherwise
     */
    fun update(shape: ClipPath?, alpha: Float, hasClip: Boolean, shadowElevation: Float, size: Long): Boolean {
        // Alpha is applied on every call and never marks the outline dirty.
        outline.setAlpha(alpha)
        var recreateOutline = false
        // The shape is compared by equality, not identity.
        if (clipShape != shape) {
            clipShape = shape
            recreateOutline = true
            isDirty = true
        }
        // The new size is only read by the next recompute.
        if (this.size != size) isDirty = true
        this.size = size
        // An outline is needed only with a shape that either clips or has a positive shadow
        // elevation.
        val aboveNoElevation = shape != null && (hasClip || shadowElevation > 0.0f)
        if (this.hasClipShape != aboveNoElevation) {
            this.hasClipShape = aboveNoElevation
            isDirty = true
        }
        // Reports only a shape change, not a change of hasClipShape.
        return recreateOutline
    }

    /**
     * Used to obtain the [Outline] that was generated.
     *
     * @return The outline, or `null` when no outline is needed or it is not valid.
     */
    fun getOutline(): Outline? {
        updateOutline()
        // Null when no outline is needed or the path could not be used as an outline.
        return if (hasClipShape && isOutlineValid) outline else null
    }

    private fun updateOutline() {
        if (isDirty) {
            // Derived state is reset first so values from the previous shape never reach draw.
            this.topLeft = 0L
            cornerRadius = 0f
            outlinePath = null
            isDirty = false
            isClipDisabled = false
            val shape = clipShape
            val outline = outline
            // A zero or negative width or height yields an empty outline.
            val validOutline = DefaultColorRef.width(size) > 0f && DefaultColorRef.height(size) > 0f
            if (shape == null || !hasClipShape || !validOutline) {
                outline.setEmpty()
                return
            }
            isOutlineValid = true
            when (shape) {
                is ClipPath.Rectangle -> {
                    val rect = shape.rect
                    this.topLeft = BundleUtils.offset(rect.left, rect.top)
                    // The stored size is replaced by the shape's own bounds.
                    this.size = ColorResolver2.packFloats(rect.width, rect.height)
                    // Outline coordinates are rounded to whole pixels; for example, a left edge of
                    // 10.6 becomes 11.
                    outline.setRect(
                        Math.round(rect.left),
                        Math.round(rect.top),
                        Math.round(rect.right),
                        Math.round(rect.bottom)
                    )
                }
                is ClipPath.Rounded -> {
                    val roundRect = shape.roundRect
                    val radius = CornerUtils.x(roundRect.topLeftCornerRadius)
                    this.topLeft = BundleUtils.offset(roundRect.left, roundRect.top)
                    this.size = ColorResolver2.packFloats(roundRect.width, roundRect.height)
                    // Simple round rects use a round-rect outline with the top-left x radius, and
                    // draw rebuilds the clip from cornerRadius. Other round rects become a path
                    // kept in clipPath.
                    if (BitUtils.isSimple(roundRect)) {
                        outline.setRoundRect(
                            Math.round(roundRect.left),
                            Math.round(roundRect.top),
                            Math.round(roundRect.right),
                            Math.round(roundRect.bottom),
                            radius
                        )
                        cornerRadius = radius
                    } else {
                        val roundRectPath = clipPath ?: DimensionResources.createPath().also {
                            clipPath = it
                        }
                        // The cached path is reused, so it is cleared before the round rect is
                        // added.
                        roundRectPath.reset()
                        PathOps.addRoundRect(roundRectPath, roundRect)
                        applyPath(roundRectPath)
                    }
                }
                is ClipPath.Generic -> applyPath(shape.path)
            }
        }
    }

    private fun applyPath(p: Marker4) {
        // On API 28 and lower a non-convex path cannot be an outline: the outline is emptied and
        // marked invalid, and clipping falls back to the path.
        val canClip = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !(p as Brush2).internalPath.isConvex) {
            isOutlineValid = false
            outline.setEmpty()
            true
        } else if (p is Brush2) {
            outline.setConvexPath(p.internalPath)
            // isClipDisabled is true when the outline cannot clip, so draw clips to outlinePath
            // instead.
            !outline.canClip()
        } else {
            // Only Brush2 paths can provide an android.graphics.Path.
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        isClipDisabled = canClip
        // Kept in every branch so draw always clips to this path.
        outlinePath = p
    }
}

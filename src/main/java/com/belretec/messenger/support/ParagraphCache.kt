/*
 * Caches text layout work for one string and style: the intrinsic metrics, and the height measured
 * at a given width. setDensity must run before resolveIntrinsics, because that method dereferences
 * density with !!. A density change, or setting the density to null, clears every cached result.
 * Intrinsics are also rebuilt when the layout direction changes or the metrics report that they
 * are stale. createParagraph builds on the resolved intrinsics, and getLineCount reuses the last
 * result when it is asked again for the same value.
 */
package com.belretec.messenger.support

import androidx.core.math.MathUtils



class ParagraphCache(
    @JvmField var text: String,
    @JvmField var style: TextStyleSpec,
    @JvmField var fontResolver: FontResolver,
    @JvmField var overflow: Int = OverflowKind.CLIP,
    @JvmField var softWrap: Boolean = true,
    @JvmField var maxLines: Int = Int.MAX_VALUE,
    @JvmField var minLines: Int = 1,
) {
    @JvmField
    var densityKey = DensityKey.UNSPECIFIED

    @JvmField
    var density: DensityProvider? = null

    @JvmField
    var paragraph: TextParagraph? = null

    @JvmField
    var layoutFlag = false

    @JvmField
    var layoutSize = LayoutMath.intSize(0, 0)

    @JvmField
    var layoutSnapshot: TextLayoutSnapshot? = null

    @JvmField
    var paragraphIntrinsics: ParagraphMetrics? = null

    @JvmField
    var intrinsicsLayoutDirection: LayoutDir? = null

    @JvmField
    var prevConstraints = ConstraintsFactory.fixed(0, 0)

    /**
     * The value last passed to getLineCount, or -1 when nothing is cached.
     */
    @JvmField
    var cachedIntrinsicWidth: Int = -1

    /**
     * The height measured for that value, rounded up.
     */
    @JvmField
    var cachedIntrinsicHeight: Int = -1

    fun setDensity(
        density: DensityProvider?,
    ) {
        val lastDensity = this.density

        // One key packs both values; toString reads the density from the upper 32 bits and the
        // font scale from the lower 32 bits.
        val fontScale = if (density == null) DensityKey.UNSPECIFIED
        else DensityKey.of(density.density, density.fontScale())
        // The first density is stored without clearing anything.
        if (lastDensity == null) {
            this.density = density
            densityKey = fontScale
        } else if (density == null || densityKey != fontScale) {
            // Changing the density invalidates everything.
            this.density = density
            densityKey = fontScale

            // Invalidate all intermediate measurements.
            paragraph = null
            paragraphIntrinsics = null
            intrinsicsLayoutDirection = null

            cachedIntrinsicWidth = -1
            cachedIntrinsicHeight = -1

            layoutFlag = false
            prevConstraints = ConstraintsFactory.fixed(0, 0)
            layoutSize = LayoutMath.intSize(0, 0)
        }
    }

    fun resolveIntrinsics(layoutDirection: LayoutDir): ParagraphMetrics {
        var intrinsics = paragraphIntrinsics

        // The direction is compared by identity, and the style is adjusted for the new direction
        // before the metrics are rebuilt.
        if (intrinsics == null || layoutDirection !== intrinsicsLayoutDirection || intrinsics.isStale()) {
            intrinsicsLayoutDirection = layoutDirection
            val finalStyle = TextStyles.withLayoutDirection(style, layoutDirection)
            intrinsics = PlatformParagraphIntrinsics(text, finalStyle, emptyList(), emptyList(), fontResolver, density!!)
        }

        paragraphIntrinsics = intrinsics
        return intrinsics
    }

    fun createParagraph(
        constraints: Long,
        layoutDirection: LayoutDir,
    ): TextParagraph {
        val intrinsics = resolveIntrinsics(layoutDirection)
        val finalConstraints = LayoutMath.adjustConstraints(
            constraints,
            softWrap,
            overflow,
            intrinsics.maxIntrinsicWidth(),
        )
        // Ellipsis is enabled only for ELLIPSIS overflow. With soft wrap off and ellipsis on, the
        // text is limited to one line; otherwise maxLines is raised to at least 1, so 0 or a
        // negative value becomes 1.
        val softWrapEnabled = OverflowKind.matches(overflow, OverflowKind.ELLIPSIS)
        val effectiveMaxLines = if (!softWrap && softWrapEnabled) 1 else maxLines.coerceAtLeast(1)

        return TextParagraph(intrinsics as PlatformParagraphIntrinsics, effectiveMaxLines, softWrapEnabled, finalConstraints)
    }

    fun getLineCount(
        westernLineHeight: Int,
        layoutDirection: LayoutDir,
    ): Int {
        val oldMaxWidth = cachedIntrinsicWidth
        val oldLineCount = cachedIntrinsicHeight

        // A cached result counts only if one was stored, since -1 marks the cache as empty.
        if (westernLineHeight == oldMaxWidth && oldMaxWidth != -1) {
            return oldLineCount
        }

        val paragraph = createParagraph(
            ResultUtils.constraints(0, westernLineHeight, 0, Int.MAX_VALUE),
            layoutDirection,
        )

        // Rounds the height up, so a height of 41.2 yields 42.
        val newLineCount = MathUtils.ceilToInt(paragraph.height()) // ceil
        cachedIntrinsicWidth = westernLineHeight
        cachedIntrinsicHeight = newLineCount

        return newLineCount
    }

    override fun toString(): String {
        // Decodes both halves of densityKey back to floats for display.
        return "ParagraphLayoutCache(paragraph=${"<paragraph>".takeIf {
            paragraph != null
        } ?: "null"}, lastDensity=InlineDensity(density=${Float.fromBits((densityKey shr 32).toInt())}, fontScale=${Float.fromBits((densityKey and 0xffffffffL).toInt())}))"
    }
}

package com.belretec.messenger.support

import androidx.compose.ui.text.android.TextLayout

/**
 * Maps positions between two sets of coordinates and a text layout.
 *
 * @param layout The layout used to find offsets and lines
 * @param startCoordinates the starting coordinates
 * @param endCoordinates the end coordinates
 */
class PagerBounds(
    val layout: TextLayout,
    var startCoordinates: ComposeScope? = null,
    var endCoordinates: ComposeScope? = null,
) {

    /**
     * Clamps the [position] provided to the bounds of the start coordinates
     * within the end coordinates
     * @param position The position to clamp if it exceeds the bounds
     */
    fun clampToBounds(position: Long): Long {
        // A detached start, or a null end, gives zero bounds, so every position clamps to the
        // origin.
        val bounds = startCoordinates?.let { start ->
            if (start.isAttached) endCoordinates?.boundsOf(start, true) else Bounds.zero
        } ?: Bounds.zero
        // The x coordinate is held between bounds.left and bounds.right; the variable named bottom
        // holds the right edge.
        val safeOffset = position.let(Size2::x)
            .let { pagerBoundsOffset ->

                val bottom = bounds.right
                val topOffset = bounds.left

                when {
                    pagerBoundsOffset < topOffset -> topOffset
                    pagerBoundsOffset > bottom -> bottom
                    else -> pagerBoundsOffset
                }
            }

        // The y coordinate is held between bounds.top and bounds.bottom, e.g. y 900 with bottom
        // 600 becomes 600.
        val safeOffsetY = position.let(Size2::y)
            .let { pagerBoundsOrigin ->

                val bottom = bounds.bottom
                val topOffset = bounds.top

                when {
                    pagerBoundsOrigin < topOffset -> topOffset
                    pagerBoundsOrigin > bottom -> bottom
                    else -> pagerBoundsOrigin
                }
            }

        return BundleUtils.offsetOf(safeOffset, safeOffsetY)
    }

    /**
     * Determines the layout offset at the given position
     * @param position The position value used to find the offset
     * @param clamp Whether the position is clamped to the bounds first
     */
    fun position(position: Long, clamp: Boolean): Int {
        // Clamping happens in end coordinates before moving into start coordinates, since the
        // bounds are measured in end coordinates.
        val localOffset = position
            .let { if (clamp) clampToBounds(it) else it }
            .let(this::toLocalOffset)

        return layout.paragraphs.offsetForPosition(localOffset)
    }

    /**
     * Determine if the position provided falls
     * within the line found at its vertical position
     * @param position The position value to check
     */
    fun isWithinBounds(position: Long): Boolean {
        // The position is always clamped here, so points outside the bounds are checked at the
        // nearest edge.
        val localOffset = position
            .let(::clampToBounds)
            .let(::toLocalOffset)

        // The line is picked by vertical position alone; the x check below then rejects points
        // past that line's left or right end.
        val position = localOffset.let(Size2::y)
            .let(layout.paragraphs::lineForVerticalPosition)

        val offsetStart = layout.lineLeft(position)
        val offsetEnd = layout.lineRight(position)

        val offset = localOffset.let(Size2::x)

        // Both ends are inclusive, so a point exactly on a line's edge counts as inside.
        return offset >= offsetStart && offset <= offsetEnd
    }

    /**
     * Translates the [position] from the end coordinates into the start coordinates. If either
     * [startCoordinates] or [endCoordinates] is null or not attached,
     * the [position] will be returned as-is
     *
     * @param position The position offset value to translate
     * @return The local position value
     */
    fun toLocalOffset(position: Long) = startCoordinates?.takeIf { it.isAttached }
        ?.let { startCoordinates ->
            endCoordinates?.takeIf { it.isAttached }
                ?.let { endCoordinates -> startCoordinates.positionOf(endCoordinates, position) }
        } ?: position

    /**
     * Translates the [position] from the start coordinates into the end coordinates. If either
     * [startCoordinates] or [endCoordinates] is null or not attached,
     * the [position] will be returned as-is
     *
     * @param position The position offset value to translate
     * @return The remote position value
     */
    fun toRemoteOffset(position: Long) = startCoordinates?.takeIf { it.isAttached }
        ?.let { startCoordinates ->
            endCoordinates?.takeIf { it.isAttached }
                ?.let { endCoordinates -> endCoordinates.positionOf(startCoordinates, position) }
        } ?: position
}

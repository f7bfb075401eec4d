/*
 * Places a popup relative to an anchor rectangle. Positions and sizes are packed into a Long, with
 * the horizontal value in the high 32 bits and the vertical value in the low 32 bits.
 */
package com.belretec.messenger.support

internal class OffsetPositionProvider(
    private val alignment: ArrangementHolder,
    private val offset: Long,
) : PopupPlacement {
    override fun calculatePosition(
        anchorBounds: PixelRect,
        windowSize: Long,
        layoutDirection: LayoutDir,
        popupContentSize: Long,
    ): Long {
        val realAnchorSize = SizePacking.packSize(anchorBounds.width, anchorBounds.height)
        val realOffset = alignment.align(0L, realAnchorSize, layoutDirection)
        val realPopupContentSize = alignment.align(0L, popupContentSize, layoutDirection)

        // Both packed halves of the aligned popup size, negated.
        val complimentaryPopupContentSize =
            (-(realPopupContentSize shr 32).toInt()).toLong() shl 32 or
                ((-(realPopupContentSize and 0xffffffffL).toInt()).toLong() and 0xffffffffL)

        // Horizontal part of the offset is mirrored for right-to-left layouts.
        val offsetVec =
            FragmentUtils.packOffset(
                (offset shr 32).toInt() * if (layoutDirection == LayoutDir.Ltr) 1 else -1,
                (offset and 0xffffffffL).toInt(),
            )

        // The sum is anchor top-left + aligned point in the anchor − aligned point in the popup +
        // offset. If align returns half the size, then an anchor at (100,50) sized 40x20 with a
        // 60x10 popup and zero offset gives (100+20−30, 50+10−5) = (90,55).
        return OffsetMath.add(
            OffsetMath.add(
                OffsetMath.add(FragmentUtils.packOffset(anchorBounds.left, anchorBounds.top), realOffset),
                complimentaryPopupContentSize,
            ),
            offsetVec,
        )
    }
}

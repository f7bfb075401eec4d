/*
 * Places a popup by shifting the anchor's corner by a packed offset, then fitting each axis
 * against the window size and the popup size.
 */
package com.belretec.messenger.support

class PackedOffsetMeasurePolicy(val packedOffset: Long) : PopupPositionCalculator {

    /**
     * Only horizontal fitting depends on the direction being left-to-right, and vertical fitting
     * always gets true. For example, offset x 10 and y 20 with anchor left 100 and top 50 give
     * candidates 110 and 70.
     */
    override fun computePosition(
        anchorBounds: AnchorBounds,
        windowSize: Long,
        layoutDirection: WritingDirection,
        popupContentSize: Long
    ): Long {
        // Offset and sizes are packed with x in the high 32 bits and y in the low 32 bits
        return OffsetPacking.pack(
            PopupPositionMath.fitPosition(
                anchorBounds.left + (packedOffset shr 32).toInt(),
                (popupContentSize shr 32).toInt(),
                layoutDirection == WritingDirection.Ltr,
                (windowSize shr 32).toInt()
            ),
            PopupPositionMath.fitPosition(
                anchorBounds.top + (packedOffset and 0xffffffffL).toInt(),
                (popupContentSize and 0xffffffffL).toInt(),
                true,
                (windowSize and 0xffffffffL).toInt()
            )
        )
    }
}

/*
 * Holds a scroll offset and a container size as observable state, and shifts the offset so that
 * newly reported bounds stay inside the visible span. applySnap drives every update: it records
 * the size, adjusts the offset only when the left or top of the bounds has moved, and then clamps.
 */
package com.belretec.messenger.support

/**
 * Offset state that keeps the given bounds within the visible area
 * of a container.
 *
 * @param orientation The orientation kept in [state]
 * @param initialOffset The starting offset value
 */
class OffsetSnapState(
    orientation: Orientation,
    initialOffset: Float = 0f,
) {
    constructor() : this(Orientation.Vertical)

    val offset = mutableStateOf(initialOffset)
    val size = mutableStateOf(0f)

    var snapBounds: Bounds = Bounds.zero
    var lastOffset = SelectionRange.zero

    val state: MutableValueState

    init {
        structuralPolicy()
        state = mutableStateWithPolicy(orientation, StructuralPolicy.instance)
    }

    fun applySnap(
        orientationType: Orientation,
        nextSnapShape: Bounds,
        offsetStart: Int,
        offsetEnd: Int,
    ) {
        val nextSize = (offsetEnd - offsetStart).toFloat()

        size.value = nextSize

        if (snapBounds.left != nextSnapShape.left ||
            snapBounds.top != nextSnapShape.top
        ) {

            val useVerticalOffset = orientationType == Orientation.Vertical
            val nextStart = when {
                useVerticalOffset -> nextSnapShape.top
                else -> nextSnapShape.left
            }

            val nextEnd = when {
                useVerticalOffset -> nextSnapShape.bottom
                else -> nextSnapShape.right
            }

            val currentOffset = offset.value

            val openOffset = currentOffset + offsetStart
            // For example, with a vertical orientation, offset 0, offsetStart 100, offsetEnd 300,
            // and bounds with top 50 and bottom 150: openOffset is 100, 150 exceeds it, so the
            // offset moves by 50.
            val overflow = nextEnd > openOffset ||
                    (nextStart < currentOffset && nextEnd - nextStart > offsetStart)

            val nextOffset = when {
                overflow -> {
                    nextEnd - openOffset
                }
                // Bounds that start before the offset and fit within offsetStart pull the offset
                // back to that start.
                nextStart < currentOffset
                        && nextEnd - nextStart <= offsetStart -> {
                    nextStart - currentOffset
                }
                else -> {
                    0f
                }
            }

            val safeOffset = offset.value + nextOffset
            offset.value = safeOffset

            snapBounds = nextSnapShape
        }

        // Clamping runs even when the bounds did not move, which keeps the offset between zero and
        // the new size.
        offset.value = offset.value.coerceIn(0f, nextSize)
    }

    companion object {
        val saver: StateSaver = TimestampSource.create(
            SaverCallbacks.save,
            RestoreCallbacks.restore,
        )
    }
}

/*
 * A Compose State of IntRange that recomputes its kept index window only when update receives a
 * new first visible item.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * The range of item indices to keep near the first visible item: a window of [slidingWindowSize] items that moves
 * in whole steps, widened by [extraItemCount] on both sides. It changes only when the window moves.
 */
class SpringState(
    firstVisibleItem: Int,
    private val slidingWindowSize: Int,
    private val extraItemCount: Int,
) : State<IntRange> {

    /**
     * Structural equality means that writing an equal range, such as when scrolling within one
     * window, does not notify readers.
     */
    override var value: IntRange by mutableStateOf(
        calculateRange(firstVisibleItem, slidingWindowSize, extraItemCount),
        structuralEqualityPolicy()
    )
        private set

    private var lastFirstVisibleItem = firstVisibleItem

    fun update(firstVisibleItem: Int) {
        // Repeated calls with the same index skip the range computation entirely.
        if (firstVisibleItem != lastFirstVisibleItem) {
            lastFirstVisibleItem = firstVisibleItem
            value = calculateRange(firstVisibleItem, slidingWindowSize, extraItemCount)
        }
    }

    private companion object {
        fun calculateRange(firstVisibleItem: Int, slidingWindowSize: Int, extraItemCount: Int): IntRange {
            // Integer division snaps to the window. With size 10, extra 5 and first item 23,
            // windowStart is 20 and the range is 15 until 35. At item 3, start clamps to 0, giving
            // 0 until 15. A slidingWindowSize of 0 throws ArithmeticException.
            val windowStart = slidingWindowSize * (firstVisibleItem / slidingWindowSize)
            val start = maxOf(windowStart - extraItemCount, 0)
            val end = windowStart + slidingWindowSize + extraItemCount
            return start until end
        }
    }
}

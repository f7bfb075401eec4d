package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

/**
 * Differ that presents new page snapshots and dispatches the resulting list updates to the
 * callbacks of [host].
 *
 * @param host holder of the update callbacks and of the dispatcher used for diffing.
 * @param differCallback callback handed to the base differ.
 * @param mainDispatcher dispatcher for the callbacks communicating with the UI.
 */
class ListDiffer(
    val host: DifferHost,
    differCallback: UpdateDispatcher,
    mainDispatcher: CoroutineDispatcher
) : BasePagingDiffer(differCallback, mainDispatcher) {
    override val isPrefetchEnabled: Boolean
        get() = host.prefetchEnabled

    override suspend fun loadPage(
        previousList: PaddedItemList,
        newList: PageSnapshot,
        index: Int,
        onBeforeDiff: ErrorHandler
    ): Int? {
        // Assumes the previous list is a PageSnapshot; any other PaddedItemList throws
        // ClassCastException.
        val oldList = previousList as PageSnapshot
        return when {
            // Fast-path: old list is empty, no need to diff; just insert the entire new list.
            oldList.size == 0 -> {
                // onBeforeDiff runs before any callback on every path, including the fast paths,
                // which return null instead of an index.
                onBeforeDiff()
                host.differCallback.onInserted(0, newList.size)
                null
            }
            // Fast-path: new list is empty, no need to diff, just remove all old items.
            newList.size == 0 -> {
                onBeforeDiff()
                host.differCallback.onRemoved(0, oldList.size)
                null
            }
            // Diff required, offload to background thread
            else -> {
                // Only the diff runs on the host dispatcher; onBeforeDiff and all callbacks run
                // after it, back in the calling context.
                val diffRequest = withContext(host.dispatcher) { calculateDiff(oldList, newList, host) }

                onBeforeDiff()

                val diffResult = diffRequest.diff
                val callback = host.callback

                if (diffRequest.detectMoves) {
                    // translate the diff result into callbacks, including placeholder changes
                    val placeholderCallback =
                            PlaceholderAwareCallback(oldList, newList, callback)
                    diffResult.dispatchUpdatesTo(placeholderCallback)
                    // Called once, after every update has been dispatched to the placeholder-aware
                    // callback.
                    placeholderCallback.complete()
                } else {
                    // Items in the range shared by both lists are removed and inserted again.
                    val overlapStart = max(oldList.placeholdersBefore, newList.placeholdersBefore)
                    val overlapEnd = min(
                        oldList.placeholdersBefore + oldList.dataCount,
                        newList.placeholdersBefore + newList.dataCount
                    )
                    val overlapCount = overlapEnd - overlapStart
                    if (overlapCount > 0) {
                        callback.onRemoved(overlapStart, overlapCount)
                        callback.onInserted(overlapStart, overlapCount)
                    }
                    // When the item ranges do not overlap, overlapCount is negative; min/max keep
                    // the range ordered, e.g. start 5 and end 3 give 3..5.
                    val rangeStart = min(overlapStart, overlapEnd)
                    val rangeEnd = max(overlapStart, overlapEnd)

                    // Old items outside that range turn into placeholders.
                    var oldItemsStart = oldList.placeholdersBefore
                    // Clamped to the new size; positions past it are removed by the size
                    // adjustment below.
                    if (oldItemsStart > newList.size) {
                        oldItemsStart = newList.size
                    }
                    var oldItemsEnd = oldList.placeholdersBefore + oldList.dataCount
                    if (oldItemsEnd > newList.size) {
                        oldItemsEnd = newList.size
                    }
                    val leadingToPlaceholder = rangeStart - oldItemsStart
                    if (leadingToPlaceholder > 0) {
                        callback.onChanged(oldItemsStart, leadingToPlaceholder, PlaceholderChange.ITEM_TO_PLACEHOLDER)
                    }
                    val trailingToPlaceholder = oldItemsEnd - rangeEnd
                    if (trailingToPlaceholder > 0) {
                        callback.onChanged(rangeEnd, trailingToPlaceholder, PlaceholderChange.ITEM_TO_PLACEHOLDER)
                    }

                    // New items outside that range replace placeholders.
                    var newItemsStart = newList.placeholdersBefore
                    // Clamped to the old size; positions past it are inserted by the size
                    // adjustment below.
                    if (newItemsStart > oldList.size) {
                        newItemsStart = oldList.size
                    }
                    var newItemsEnd = newList.placeholdersBefore + newList.dataCount
                    if (newItemsEnd > oldList.size) {
                        newItemsEnd = oldList.size
                    }
                    val leadingToItem = rangeStart - newItemsStart
                    if (leadingToItem > 0) {
                        callback.onChanged(newItemsStart, leadingToItem, PlaceholderChange.PLACEHOLDER_TO_ITEM)
                    }
                    val trailingToItem = newItemsEnd - rangeEnd
                    if (trailingToItem > 0) {
                        callback.onChanged(rangeEnd, trailingToItem, PlaceholderChange.PLACEHOLDER_TO_ITEM)
                    }

                    // Adjust the total size at the end of the list.
                    val delta = newList.size - oldList.size
                    if (delta > 0) {
                        callback.onInserted(oldList.size, delta)
                    } else if (delta < 0) {
                        callback.onRemoved(oldList.size + delta, -delta)
                    }
                }

                return when {
                    !diffRequest.detectMoves -> {
                        // Both lists are non-empty here, so the range is never empty and coerceIn
                        // cannot throw.
                        index.coerceIn(0 until newList.size)
                    }
                    else -> {
                        val oldItemIndex = index - oldList.placeholdersBefore
                        val oldItemCount = oldList.dataCount

                        if (oldItemIndex in 0 until oldItemCount) {
                            // try to find nearest anchor item that is in both old and new lists
                            // start going out one step at a time, +1, -1, +2, -2, etc
                            var offset = 0
                            while (offset < 30) {
                                // Yields 0, 0, +1, -1, +2, -2, and so on; the limit of 30 searches
                                // at most 14 items each way.
                                val val1 = offset / 2 * (if (offset % 2 == 1) -1 else 1)
                                val oldItemOffsetIndex = oldItemIndex + val1
                                if (oldItemOffsetIndex in 0 until oldItemCount) {
                                    val matchingItem = diffResult.convertOldPositionToNew(oldItemOffsetIndex)
                                    // -1 means the old item has no counterpart in the new list.
                                    if (matchingItem != -1) {
                                        // Converts the data index back to a list position by
                                        // adding the new leading placeholders.
                                        return newList.placeholdersBefore + matchingItem
                                    }
                                }
                                offset++
                            }
                        }
                        index.coerceIn(0 until newList.size)
                    }
                }
            }
        }
    }
}

/*
 * Forwards list updates to a wrapped `ListUpdateCallback`, shifting every position by the current
 * count of the old list's leading placeholders. It keeps running counts of leading and trailing
 * placeholders, plus one state per edge. An update at position 0 or past `oldSize` is split into
 * an `onChanged` with a `PlaceholderTransition` payload for the placeholder part, and the rest is
 * forwarded as usual. Calls must arrive in the order the diff emits them, because each call
 * changes the counters that later calls use for their offsets.
 */
package com.belretec.messenger.support

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Forwards list updates shifted by the old list's leading placeholders. Updates at either edge
 * are turned into placeholder changes for as long as placeholders are left on that side.
 */
class PlaceholderAwareCallback(
    val oldList: PagedSnapshot<*>,
    val newList: PagedSnapshot<*>,
    callback: ListUpdateCallback
) : ListUpdateCallback {
    val callback: ListUpdateCallback = callback
    var oldSize = (oldList as PageStore<*>).dataCount // updated as the callbacks come in
    var leadingPlaceholders = (oldList as PageStore<*>).leadingNullCount
    var trailingPlaceholders = (oldList as PageStore<*>).trailingNullCount
    /**
     * Each edge starts as `STATE_UNTOUCHED`. Once it has turned in one direction, updates at that
     * edge going the other way skip the placeholder conversion and pass straight through.
     */
    var leadingState = STATE_UNTOUCHED
    var trailingState = STATE_UNTOUCHED

    override fun onInserted(position: Int, count: Int) {
        callback.onInserted(position + leadingPlaceholders, count + leadingPlaceholders)
    }

    override fun onRemoved(position: Int, count: Int) {
        val transition = PlaceholderTransition.PLACEHOLDER_TO_ITEM
        // Only positions at or beyond `oldSize` take the end branch, unless the trailing edge has
        // already turned items into placeholders.
        if (position < oldSize || trailingState == STATE_ITEMS_TO_PLACEHOLDERS) {
            if (position > 0 || leadingState == STATE_ITEMS_TO_PLACEHOLDERS) {
                callback.onRemoved(position + leadingPlaceholders, count)
            } else {
                // at the start: leading placeholders become items first
                val placeholdersHit = Math.min(count, leadingPlaceholders)
                if (placeholdersHit > 0) {
                    leadingState = STATE_PLACEHOLDERS_TO_ITEMS
                    callback.onChanged(
                        0 - placeholdersHit + leadingPlaceholders,
                        placeholdersHit,
                        transition
                    )
                    leadingPlaceholders -= placeholdersHit
                }
                val remaining = count - placeholdersHit
                if (remaining > 0) {
                    // The leading count has just been reduced, so the remainder starts right after
                    // the placeholders that are left.
                    callback.onRemoved(leadingPlaceholders, remaining)
                }
            }
        } else {
            // at the end: trailing placeholders become items first
            val placeholdersHit = Math.min(count, trailingPlaceholders)
            if (placeholdersHit > 0) {
                trailingState = STATE_PLACEHOLDERS_TO_ITEMS
                callback.onChanged(
                    leadingPlaceholders + position,
                    placeholdersHit,
                    transition
                )
                trailingPlaceholders -= placeholdersHit
            }
            val remaining = count - placeholdersHit
            if (remaining > 0) {
                callback.onRemoved(position + placeholdersHit + leadingPlaceholders, remaining)
            }
        }
        oldSize += count
    }

    override fun onMoved(position: Int, count: Int) {
        val transition = PlaceholderTransition.ITEM_TO_PLACEHOLDER
        if (position + count < oldSize || trailingState == STATE_PLACEHOLDERS_TO_ITEMS) {
            if (position > 0 || leadingState == STATE_PLACEHOLDERS_TO_ITEMS) {
                callback.onMoved(position + leadingPlaceholders, count)
            } else {
                // at the start: items become leading placeholders up to the new list's count
                val finalTargetIfPlaceholders = (newList as PageStore<*>).leadingNullCount - leadingPlaceholders
                val placeholdersHit = Math.min(finalTargetIfPlaceholders, count).coerceAtLeast(0)
                val remaining = count - placeholdersHit
                if (remaining > 0) {
                    // At the start edge the remainder is forwarded before the change, using the
                    // leading count from before it grows.
                    callback.onMoved(leadingPlaceholders, remaining)
                }
                if (placeholdersHit > 0) {
                    leadingState = STATE_ITEMS_TO_PLACEHOLDERS
                    callback.onChanged(
                        leadingPlaceholders,
                        placeholdersHit,
                        transition
                    )
                    leadingPlaceholders += placeholdersHit
                }
            }
        } else {
            // at the end: items become trailing placeholders up to the new list's count
            val finalTargetIfPlaceholders = (newList as PageStore<*>).trailingNullCount - trailingPlaceholders
            val placeholdersHit = Math.min(finalTargetIfPlaceholders, count).coerceAtLeast(0)
            val remaining = count - placeholdersHit
            // At the end edge the change is sent first, so the remaining move is offset past the
            // converted items.
            if (placeholdersHit > 0) {
                trailingState = STATE_ITEMS_TO_PLACEHOLDERS
                callback.onChanged(
                    leadingPlaceholders + position,
                    placeholdersHit,
                    transition
                )
                trailingPlaceholders += placeholdersHit
            }
            if (remaining > 0) {
                val movePos = position + placeholdersHit + leadingPlaceholders
                callback.onMoved(movePos, remaining)
            }
        }
        oldSize -= count
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        // Uses the leading count after every earlier adjustment, so positions line up with what
        // the wrapped callback has already seen.
        val pos = position + leadingPlaceholders
        callback.onChanged(pos, count, payload)
    }

    companion object {
        private const val STATE_UNTOUCHED = 1
        private const val STATE_ITEMS_TO_PLACEHOLDERS = 2
        private const val STATE_PLACEHOLDERS_TO_ITEMS = 3
    }
}

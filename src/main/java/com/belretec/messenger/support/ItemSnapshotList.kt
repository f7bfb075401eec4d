/*
 * Presents loaded items as one list padded with null placeholders on both sides, working out each
 * position on read.
 */
package com.belretec.messenger.support

import kotlin.collections.AbstractList

class ItemSnapshotList<T : Any>(
    private val placeholdersBefore: Int,
    private val placeholdersAfter: Int,
    private val items: List<T>,
) : AbstractList<T?>() {
    override val size: Int
        get() = placeholdersBefore + items.size + placeholdersAfter

    override operator fun get(index: Int): T? {
        // With 2 before, 3 items and 1 after, size is 6: indices 0–1 and 5 give null, 2–4 give
        // items[0]–items[2], and 6 or a negative index throws.
        return when (index) {
            in 0 until placeholdersBefore -> null
            in placeholdersBefore until placeholdersBefore + items.size -> {
                items[index - placeholdersBefore]
            }
            in (placeholdersBefore + items.size) until size -> null
            else -> throw IndexOutOfBoundsException(
                "Illegal attempt to access index $index in ItemSnapshotList of size $size"
            )
        }
    }
}

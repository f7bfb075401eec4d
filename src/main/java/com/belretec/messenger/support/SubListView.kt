/*
 * Immutable window over another immutable list. Indexes are shifted by the offset, bounds go to a
 * checking helper at creation and on each access, and nested sublists point straight at the
 * source.
 */
package com.belretec.messenger.support

import kotlin.collections.AbstractList
import kotlinx.collections.immutable.ImmutableList

class SubListView<out E>(
    private val source: ImmutableList<E>,
    private val offset: Int,
    toIndex: Int
) : AbstractList<E>(), ImmutableList<E> {

    init {
        BundleUtils.checkBounds(offset, toIndex, source.size)
    }

    private val length: Int = toIndex - offset

    override val size: Int
        get() = length

    override fun get(index: Int): E {
        BundleUtils.checkElementIndex(index, length)
        return source[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): SubListView<E> {
        BundleUtils.checkBounds(fromIndex, toIndex, length)
        // With offset 2, subList(1, 3) covers source indexes 3 to 4 directly, rather than forming
        // a view of a view.
        return SubListView(source, offset + fromIndex, offset + toIndex)
    }
}

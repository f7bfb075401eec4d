/*
 * Walks a short array in order, yielding each element as an unsigned short.
 */
package com.belretec.messenger.support

import kotlin.UShort

class ShortArrayIterator(
    private val array: ShortArray
) : Iterator<UShort> {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): UShort {
        val i = index
        val arr = array
        if (i >= arr.size) {
            throw NoSuchElementException(index.toString())
        }
        index = i + 1
        // Negative shorts map to high values; for example, -1 becomes 65535.
        return arr.get(i).toUShort()
    }
}

/*
 * Iterates over an IntArray and yields each element as an unsigned value.
 */
package com.belretec.messenger.support

import kotlin.UInt

import java.util.NoSuchElementException

class IntArrayIterator(private val array: IntArray) : Iterator<UInt> {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun next(): UInt {
        if (index >= array.size) {
            throw NoSuchElementException(index.toString())
        }
        // toUInt keeps the bits, so -1 yields 4294967295; index moves on only after the read.
        return array[index++].toUInt()
    }
}

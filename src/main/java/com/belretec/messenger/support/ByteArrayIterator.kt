/*
 * Steps through a byte array from front to back, yielding each byte as an unsigned value, with its
 * position held in a public index.
 */
package com.belretec.messenger.support

import java.util.NoSuchElementException

class ByteArrayIterator(val array: ByteArray) : Iterator<UByte> {
    var index = 0
    override fun hasNext() = index < array.size
    override fun next(): UByte =
        if (index < array.size) array[index++].toUByte() else throw NoSuchElementException(
            index.toString()
        )
}

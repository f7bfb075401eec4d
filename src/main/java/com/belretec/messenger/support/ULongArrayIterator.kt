/*
 * Iterates a LongArray, yielding each element as a ULong and throwing once index reaches the array
 * size.
 */
package com.belretec.messenger.support

public class ULongArrayIterator(
    public val array: LongArray
) : Iterator<ULong> {
    public var index = 0

    public override fun hasNext(): Boolean {
        return this.index < this.array.size
    }

    public override operator fun next(): ULong {
        val j = this.index
        if (j >= this.array.size) {
            throw NoSuchElementException(this.index.toString())
        } else {
            this.index = j + 1
            // The bits are kept as they are, so -1L yields ULong.MAX_VALUE.
            return this.array[j].toULong()
        }
    }
}

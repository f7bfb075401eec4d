/*
 * A growable char array that starts out holding the given data, with size equal to its length.
 * ensureCapacity doubles the array or jumps straight to the required length if doubling falls
 * short. build returns a copy trimmed to size. Example: three chars grow to 10, since doubling
 * gives only 6.
 */
package com.belretec.messenger.support

class CharBuffer(bufferWithData: CharArray) : PrimitiveArrayBuilder() {

    @JvmField
    var buffer: CharArray

    @JvmField
    var size: Int

    init {
        buffer = bufferWithData
        size = bufferWithData.size
        ensureCapacity(10)
    }

    override fun build(): Any {
        return buffer.copyOf(size)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            val r = buffer.size * 2
            buffer = buffer.copyOf(if (requiredCapacity < r) r else requiredCapacity)
        }
    }

    override fun getSize(): Int {
        return size
    }
}

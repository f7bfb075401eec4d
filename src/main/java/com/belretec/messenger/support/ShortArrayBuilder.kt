/*
 * Growable short buffer that starts already filled with the given data and returns a trimmed copy
 * on build.
 */
package com.belretec.messenger.support

import kotlin.math.max

internal class ShortArrayBuilder(bufferWithData: ShortArray) : PrimitiveArrayBuilder<ShortArray>() {

    var buffer: ShortArray = bufferWithData
    /**
     * Starts at the data's size, so the given elements count as written.
     */
    override var position: Int = bufferWithData.size

    init {
        // A 3-element start grows to max(10, 6) = 10 slots.
        ensureCapacity(10)
    }

    override fun build(): ShortArray = buffer.copyOf(position)

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to at least double: size 10 needing 11 becomes 20.
            buffer = buffer.copyOf(max(requiredCapacity, this.buffer.size * 2))
        }
    }
}

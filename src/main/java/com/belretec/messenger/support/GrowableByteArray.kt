/*
 * Holds bytes in an array that grows on demand; size counts the live bytes and snapshot copies
 * just those into a new PackedBytes.
 */
package com.belretec.messenger.support

class GrowableByteArray(
    bufferWithData: PackedBytes
) : PrimitiveArrayBuilder<PackedBytes>() {
    var buffer: ByteArray = bufferWithData.storage
    var size: Int = bufferWithData.storage.size

    init {
        ensureCapacity(10)
    }

    override fun snapshot(): PackedBytes = PackedBytes(this.buffer.copyOf(this.size))

    override fun ensureCapacity(capacity: Int) {
        var buffer = this.buffer
        val oldSize = buffer.size
        if (oldSize < capacity) {
            // New length is max(2 * old, capacity): old 4 asking 10 gives 10, while old 8 asking
            // 10 gives 16.
            buffer = buffer.copyOf(if (capacity < 2 * oldSize) 2 * oldSize else capacity)
            this.buffer = buffer
        }
    }

    override fun length(): Int = size
}

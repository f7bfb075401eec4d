/*
 * Declares an indexed float container that can be copied and cleared, implemented by sealed
 * subclasses.
 */
package com.belretec.messenger.support

internal sealed class FloatStorage {
    abstract fun getFloat(index: Int): Float
    abstract fun setFloat(index: Int, value: Float)
    abstract fun size(): Int

    abstract fun copy(): FloatStorage

    abstract fun clear()
}

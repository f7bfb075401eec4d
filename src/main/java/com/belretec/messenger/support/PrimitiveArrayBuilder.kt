/*
 * Subclasses own the buffer; by default ensureCapacity asks for room for one more element past
 * position.
 */
package com.belretec.messenger.support

/** A growable buffer of a primitive array's elements that [build]s the array of the first [position] ones. */
internal abstract class PrimitiveArrayBuilder<Array> {
    abstract val position: Int

    abstract fun ensureCapacity(requiredCapacity: Int = position + 1)

    abstract fun build(): Array
}

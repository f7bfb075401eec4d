/*
 * Sealed base declaring indexed get, set and size; its default iterator throws
 * UnsupportedOperationException instead of walking the elements.
 */
package com.belretec.messenger.support

sealed class AbstractReadOnlyList : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    abstract val size: Int

    abstract operator fun get(index: Int): Any?

    abstract operator fun set(index: Int, element: Any?)
}

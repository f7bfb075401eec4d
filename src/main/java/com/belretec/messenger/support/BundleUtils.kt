/*
 * Index checks shared by list code, one for a single element index and one for a subrange, each
 * throwing before any access.
 */
package com.belretec.messenger.support

/** Shared argument checks (the index checks of Kotlin's `AbstractList`). */
object BundleUtils {
    /** Throws [IndexOutOfBoundsException] unless [index] is within `0 until size`. */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        // Valid indices run from 0 to size-1: with size 3, index 3 throws, and an empty list
        // rejects every index.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /** Throws unless `fromIndex..toIndex` is a range within `0..size` with fromIndex not past toIndex. */
    @JvmStatic
    fun checkBounds(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        // Order is checked after bounds: (2, 6, 4) throws IndexOutOfBounds, while (3, 2, 4) throws
        // IllegalArgument.
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }
}

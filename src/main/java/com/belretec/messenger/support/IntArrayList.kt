package com.belretec.messenger.support

internal sealed class IntArrayList(initialCapacity: Int) {
    /**
     * The number of elements in the [IntArrayList].
     */
    @JvmField
    var size: Int = 0

    /**
     * The backing storage for the [IntArrayList].
     */
    @JvmField
    var elements: IntArray = if (initialCapacity == 0) {
        // A zero capacity shares one empty array instead of allocating a new one.
        EMPTY_INT_ARRAY
    } else {
        IntArray(initialCapacity)
    }

    /**
     * Returns the element at the given [index] in the collection.
     *
     * @throws IndexOutOfBoundsException if [index] is not between `0` and
     * `size - 1`, inclusive.
     */
    operator fun get(index: Int): Int {
        // The check uses size, not elements.size, because the backing array can hold unused slots
        // past size.
        if (index !in 0 until size) {
            throw IndexOutOfBoundsException("Index $index must be in 0..${size - 1}")
        }
        return elements[index]
    }

    override fun equals(other: Any?): Boolean {
        if (other !is IntArrayList) return false
        // Only the first size slots are compared, so leftover values beyond size never affect
        // equality.
        if (other.size != size) return false

        (0 until size).forEach { i ->
            if (
                elements[i] != other.elements[i]
            ) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        var value = 0

        for (i in 0 until size) {
            // Elements are summed times 31 without position weighting, so [1, 2] and [2, 1] hash
            // the same; overflow wraps silently.
            value += elements[i] * 0x1f
        }

        return value
    }

    override fun toString(): String = buildString {
        append("[")
        for (i in 0 until size) {
            if (i != 0) append(", ")
            append(elements[i])
        }
        append("]")
    }
}

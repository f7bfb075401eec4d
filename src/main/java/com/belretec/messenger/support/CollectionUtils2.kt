/*
 * Small helpers that finish a builder, wrap one element in an immutable list, and null out an
 * array slot.
 */
package com.belretec.messenger.support

import java.util.Collections

object CollectionUtils2 {
    fun finishBuilder(builder: N21): N21 {
        builder.t()
        builder.i = true
        // When e is zero or below, the shared N21.v is returned in place of the builder.
        return if (builder.e <= 0) N21.v else builder
    }

    fun <T> singletonListOf(element: T): List<T> {
        return Collections.singletonList(element)
    }

    fun clearElement(i: Int, array: Array<Any?>) {
        if (i < array.size) {
            array[i] = null
        }
    }
}

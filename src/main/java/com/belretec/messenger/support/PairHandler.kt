/*
 * A fun interface, so Kotlin callers can pass a lambda that takes the two descriptors in order.
 */
package com.belretec.messenger.support

/** Handles a pair of descriptors (one compared against the other). */
fun interface PairHandler {
    fun handle(first: Descriptor, second: Descriptor)
}

/*
 * Descriptors that expose their elements' names as one set.
 */
package com.belretec.messenger.support

/** A descriptor that keeps the set of its elements' names. */
interface CachedNames {
    val serialNames: Set<String>
}

/*
 * Uses a CachedNames descriptor's own set as is, and otherwise builds a fresh set from each
 * element index, where duplicate names collapse.
 */
package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialDescriptor

/** The names of the descriptor's elements: its own cached set when it keeps one. */
fun SerialDescriptor.cachedSerialNames(): Set<String> {
    if (this is CachedNames) return serialNames
    val result = HashSet<String>(elementsCount)
    for (i in 0 until elementsCount) result += getElementName(i)
    return result
}

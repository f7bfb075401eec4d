/*
 * Holds Element entries, a pending index that starts at -1, and a dirty flag.
 */
package com.belretec.messenger.support

internal class PendingQueue(
    val capacity: Int = 2
) : Registry {
    var pendingIndex = -1
    var dirty: Boolean = false
    val entries: MutableVector<Element> = mutableVectorOf()
}

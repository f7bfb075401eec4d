/*
 * A mutable iterator over an indexed source, which subclasses reach through elementAt and
 * removeAt; count bounds the walk.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.markers.KMappedMarker

abstract class IndexedIterator(var count: Int) : MutableIterator<Any?>, KMappedMarker {
    var index = 0
    var canRemove = false

    override fun hasNext(): Boolean = index < count

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val elem = elementAt(index)
        index++
        canRemove = true
        return elem
    }

    override fun remove() {
        if (!canRemove) throw IllegalStateException("Call next() before removing an element.")
        // Stepping index back makes the element that shifts into the removed slot come next, and
        // count shrinks to match. Clearing canRemove then forbids a second remove before next.
        removeAt(--index)
        count--
        canRemove = false
    }

    abstract fun elementAt(index: Int): Any?

    abstract fun removeAt(index: Int)
}

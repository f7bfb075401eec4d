/*
 * Walks a PersistentMap's values by advancing a MapIterator that starts at firstKey.
 */
package com.belretec.messenger.support

class MapValueIterator(map: PersistentMap<*, *>) : MutableIterator<Any?> {

    private val delegate = MapIterator(map.firstKey, map)

    override fun hasNext() = delegate.hasNext()

    override fun next(): Any? {
        // Advancing first is required so that lastValue holds the entry just reached.
        delegate.next()
        return delegate.lastValue
    }

    override fun remove() {
        delegate.remove()
    }
}

/*
 * Presents the keys of a MutableMapBuilder as a mutable set. Size and lookups read its backingMap,
 * while removal and clear go through the builder. Iteration walks a MapIterator from firstKey, and
 * removal through the iterator goes to that delegate.
 */
package com.belretec.messenger.support

// Live key view of [builder]; adding is not supported.
internal class MapKeysSet(private val builder: MutableMapBuilder<Any?, Any?>) : MutableSetBase(), Set<Any?> {
    override val size: Int get() = builder.backingMap.size

    override fun iterator(): MutableIterator<Any?> = object : MutableIterator<Any?> {
        private val delegate = MapIterator(builder.firstKey, builder)

        override fun hasNext() = delegate.hasNext()

        override fun next(): Any? {
            // lastKey is set only once the delegate has advanced.
            delegate.next()
            return delegate.lastKey
        }

        override fun remove() {
            delegate.remove()
        }
    }

    override fun contains(element: Any?): Boolean = builder.backingMap.containsKey(element)

    override fun add(element: Any?): Boolean {
        throw UnsupportedOperationException()
    }

    /**
     * Membership is checked first so that builder.remove runs only for a present key, and the
     * result tells whether anything was removed.
     */
    override fun remove(element: Any?): Boolean {
        if (element in builder.backingMap) {
            builder.remove(element)
            return true
        }
        return false
    }

    override fun clear() {
        builder.clear()
    }
}

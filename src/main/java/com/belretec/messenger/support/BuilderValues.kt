/*
 * A values view over a MapBuilder: size, clear and contains go straight to the builder, iteration
 * uses BuilderIterator over it, and add always throws UnsupportedOperationException.
 */
package com.belretec.messenger.support

class BuilderValues<V>(val builder: MapBuilder<*, V>) : AbstractCollectionBase<V>(0), MutableCollection<V> {
    override val size: Int get() = builder.size

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun clear() = builder.clear()

    override fun iterator(): MutableIterator<V> {
        return BuilderIterator(builder)
    }

    override fun contains(element: V): Boolean = builder.containsValue(element)
}

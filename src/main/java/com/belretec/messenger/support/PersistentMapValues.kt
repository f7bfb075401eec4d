/*
 * Exposes a map builder's values as a live mutable collection. Size, contains, clear and iteration
 * go straight to the builder, while add is rejected.
 */
package com.belretec.messenger.support

internal class PersistentMapValues<E>(private val builder: PersistentMapBuilder<*, E?>) : AbstractMutableCollection<E>() {
    override val size: Int
        get() = builder.size

    override fun add(element: E): Boolean = throw UnsupportedOperationException()
    override fun clear() = builder.clear()
    override fun iterator(): MutableIterator<E> = PersistentMapValuesIterator(builder)
    override fun contains(element: E): Boolean = builder.containsValue(element)
}

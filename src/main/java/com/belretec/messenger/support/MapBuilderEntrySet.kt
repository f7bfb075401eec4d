/*
 * A live entry-set view over a PersistentMap builder: clearing, removing and iterating act on the
 * builder itself, while adding entries is unsupported.
 */
package com.belretec.messenger.support

class MapBuilderEntrySet(private val builder: PersistentMap) : EntrySetBase() {
    override fun add(element: Map.Entry<Any?, Any?>): Boolean = throw UnsupportedOperationException()

    override fun clear() = builder.clear()

    override fun iterator(): MutableIterator<Map.Entry<Any?, Any?>> = MapEntryIterator2(builder)

    override fun removeEntry(element: Map.Entry<Any?, Any?>): Boolean = builder.remove(element.key, element.value)

    override val size: Int
        get() = builder.backing.count()

    override fun containsEntry(element: Map.Entry<Any?, Any?>): Boolean {
        val stored = builder.get(element.key)
        // A null lookup is ambiguous, so a null-valued entry matches only if the key is actually
        // present.
        return if (stored != null) stored == element.value else element.value == null && builder.containsKey(element.key)
    }
}

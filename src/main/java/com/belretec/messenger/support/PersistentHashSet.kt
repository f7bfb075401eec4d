/*
 * A read-only set whose size and membership come from the keys of a backing PersistentHashMap.
 * Iteration starts at firstKey.
 */
package com.belretec.messenger.support

class PersistentHashSet<K>(
    val firstKey: Any?,
    val secondKey: Any?,
    val map: PersistentHashMap<K, Any?>
) : AbstractSet<K>(), PersistentSet<K> {
    override val size: Int get() = map.size

    override fun contains(element: K): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<K> = PersistentHashSetIterator(firstKey, map)

    companion object {
        // The empty set uses EndOfChain for both ends and an empty map.
        val EMPTY: PersistentHashSet<Nothing> = PersistentHashSet(EndOfChain, EndOfChain, PersistentHashMap.emptyOf())
    }
}

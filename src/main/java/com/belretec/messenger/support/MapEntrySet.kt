/*
 * Read-only entry-set view over a persistent hash map: size and iteration come straight from the
 * map, and membership is answered by a key lookup.
 */
package com.belretec.messenger.support

internal class MapEntrySet<K, V>(private val backingMap: PersistentHashMap<K, V>) : AbstractReadOnlySet<Map.Entry<K, V>>() {
    override val size: Int
        get() = backingMap.size

    override fun contains(element: Map.Entry<K, V>): Boolean {
        if ((element as Any?) !is Map.Entry<*, *>) return false
        val key = element.key
        val value1 = backingMap[key]
        when {
            value1 != null -> return value1 == element.value
            // A null lookup can mean either an absent key or a stored null, so containsKey tells
            // the two apart.
            element.value == null && backingMap.containsKey(element.key) -> return true
            else -> return false
        }
    }

    override fun iterator(): Iterator<Map.Entry<K, V>> {
        return MapEntryIterator(backingMap.node)
    }
}

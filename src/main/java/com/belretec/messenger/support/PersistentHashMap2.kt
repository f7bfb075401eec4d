/*
 * Implements a read-only map backed by a hash trie. Lookups hash the key, with null mapped to 0,
 * and search from the root at shift 0. `keys`, `entries` and `values` each build a new view over
 * this map on every access. `equals` compares tries node by node when the other map is a known
 * persistent type.
 */
package com.belretec.messenger.support

import kotlin.collections.Map

class PersistentHashMap2<K, V>(
    val node: TrieNode,
    override val size: Int
) : AbstractPersistentMap<K, V>(0), PersistentMap2<K, V> {

    companion object {
        val EMPTY = PersistentHashMap2<Nothing, Nothing>(TrieNode.EMPTY, 0)
    }

    override val keys: Set<K>
        get() = KeySetView(this)

    override val entries: Set<Map.Entry<K, V>>
        get() = EntrySetView(this)

    override val values: Collection<V>
        get() = ValuesView(this)

    override fun containsKey(key: K): Boolean {
        // A null key hashes to 0, so null keys can be stored and found like any other key.
        return node.containsKey(key?.hashCode() ?: 0, 0, key)
    }

    override fun get(key: K): V? {
        return node.get(key?.hashCode() ?: 0, 0, key) as V?
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        // Comparing sizes first rejects unequal maps before any trie walk.
        if (size != other.size) return false

        // Each branch passes the other map's trie together with a value comparator suited to that
        // map's kind; any other `Map` falls back to the superclass comparison.
        return when (other) {
            is OrderedPersistentMap -> node.equalsWith(other.hashMap.node, ValueEquality.orderedMapValues)
            is OrderedPersistentMapBuilder -> node.equalsWith(other.hashMapBuilder.node, ValueEquality.orderedBuilderValues)
            is PersistentHashMap2<*, *> -> node.equalsWith(other.node, ValueEquality.hashMapValues)
            is PersistentHashMapBuilder2 -> node.equalsWith(other.node, ValueEquality.hashMapBuilderValues)
            else -> super.equals(other)
        }
    }
}

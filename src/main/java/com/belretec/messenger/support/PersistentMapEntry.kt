package com.belretec.messenger.support

import java.util.NoSuchElementException

/**
 * Map entry whose [setValue] also writes the new value into the
 * [PersistentMapBuilder] being iterated, as long as it still holds the key.
 */
internal class PersistentMapEntry<K, V>(
    val parentIterator: EntryIterator<K, V>,
    key: K,
    value: V
) : SimpleMapEntry<K, V>(key, value), MutableMap.MutableEntry<K, V> {

    private var currentValue: V = value

    override val value: V
        get() = currentValue

    override fun setValue(newValue: V): V {
        val oldValue = currentValue
        currentValue = newValue

        val iterator = parentIterator.builderIterator
        val builder = iterator.builder
        val entryKey = key
        // If the builder no longer holds the key, only this entry's value changes.
        if (builder.containsKey(entryKey)) {
            val hasNext = iterator.hasNext
            if (hasNext) {
                if (!hasNext) {
                    throw NoSuchElementException()
                }
                // The iterator's current key is read before the write, so the path can be rebuilt
                // at the same position.
                val pathNode = iterator.path[iterator.pathLastIndex]
                val currentKey = pathNode.buffer[pathNode.index]
                builder.put(entryKey, newValue)
                // the write may restructure the trie, so the iterator path is rebuilt for the current key
                iterator.resetPath(currentKey?.hashCode() ?: 0, builder.root, currentKey, 0)
            } else {
                builder.put(entryKey, newValue)
            }
            // Syncing the mod count keeps the iterator from treating this write as a concurrent
            // modification.
            iterator.expectedModCount = builder.modCount
        }

        return oldValue
    }
}

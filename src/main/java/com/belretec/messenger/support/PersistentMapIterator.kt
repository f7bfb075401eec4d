/*
 * Walks the entries by following each entry's nextKey from the starting key, yielding hashMap.size
 * entries in that linked order.
 */
package com.belretec.messenger.support

/**
 * An iterator over a persistent hash map.
 */
public open class PersistentMapIterator(
    public var key: Any?,
    public val hashMap: Map<Any?, LinkedEntry>,
) : Iterator<LinkedEntry> {

    public var index: Int = 0

    override fun next(): LinkedEntry {
        if (!hasNext()) throw NoSuchElementException()

        // A key missing from the map means the chain cannot continue, and this is reported as a
        // ConcurrentModificationException.
        val entry: LinkedEntry = hashMap[key]
            ?: throw ConcurrentModificationException(
                "Hash code of a key ($key) has changed after it was added to the persistent map."
            )

        index++
        key = entry.nextKey
        return entry
    }

    /**
     * index counts the entries already returned, so an empty map reports no elements even if key
     * is set.
     */
    override fun hasNext(): Boolean = index < hashMap.size
}

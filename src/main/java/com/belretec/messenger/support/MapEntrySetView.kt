/*
 * Presents a BackingMap's entries as a set view. Size, emptiness, lookups, iteration and clearing
 * read or change the backing map directly. Adding entries is not supported and throws
 * UnsupportedOperationException. The removing operations call ensureMutable on the map first and
 * then change it in place.
 */
package com.belretec.messenger.support

class MapEntrySetView(
    val backing: BackingMap,
) : EntrySetBase() {
    override fun add(element: Map.Entry<Any?, Any?>): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<Map.Entry<Any?, Any?>>): Boolean = throw UnsupportedOperationException()

    override val size: Int
        get() = backing.length

    override fun clear() {
        backing.clear()
    }

    override fun containsAll(elements: Collection<Any?>): Boolean = backing.containsAllEntries(elements)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): Iterator<Map.Entry<Any?, Any?>> = BackingMap.EntryIterator(backing)

    override fun containsEntry(element: Map.Entry<Any?, Any?>): Boolean = backing.containsEntry(element)

    /**
     * Removes an entry only when its key is present and the stored value equals the entry's value.
     * A key present with a different value returns false and leaves the map unchanged.
     */
    override fun removeEntry(element: Map.Entry<Any?, Any?>): Boolean {
        val map = backing
        map.ensureMutable()
        val index = map.indexOfKey(element.key)
        if (index < 0) return false
        if (map.valueSlots!![index] != element.value) return false
        map.removeAt(index)
        return true
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        backing.ensureMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        backing.ensureMutable()
        return super.retainAll(elements)
    }
}

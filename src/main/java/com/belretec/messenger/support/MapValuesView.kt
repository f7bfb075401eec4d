/*
 * Gives a live, mutable view of a MapStore's values. Reads, removals and clear act on the backing
 * store directly, so changes show on both sides. Adding is rejected because a value alone has no
 * key.
 */
package com.belretec.messenger.support

public class MapValuesView<V>(
    val backing: MapStore<*, V>
) : AbstractCollectionBase<V>(), MutableCollection<V> {

    public override fun remove(element: V): Boolean {
        // Checks mutability before searching, so a read-only store fails even when the value is
        // absent.
        backing.checkIsMutable()

        // Only the entry at the index returned by indexOfValue is removed, even if other keys hold
        // the same value.
        val index = backing.indexOfValue(element)
        if (index < 0) return false

        backing.removeEntryAt(index)
        return true
    }

    public override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    public override fun removeAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    public override val size: Int
        get() = backing.size

    public override fun add(element: V): Boolean = throw UnsupportedOperationException()

    public override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    public override fun clear() {
        backing.clear()
    }

    public override fun contains(element: V): Boolean = backing.containsValue(element)

    public override fun isEmpty(): Boolean = backing.isEmpty()

    public override fun iterator(): MutableIterator<V> = MapStore.ValuesIterator(backing)
}

/*
 * Walks an ArrayMap by index and returns itself from each next(), so the one object also serves as
 * the current entry. key, value, setValue, equals and hashCode all act on the slot at the current
 * index, and they throw until next() has been called and again after remove(). remove deletes that
 * slot and steps the index and the end bound back, so iteration resumes at the element that
 * shifted into the gap.
 */
package com.belretec.messenger.support

import androidx.collection.ArrayMap

/**
 * An iterator returning an array map entry. The iterator itself is used
 * as the Map.Entry.
 */
internal class MapEntryIterator(private val map: ArrayMap<Any?, Any?>) : MutableMap.MutableEntry<Any?, Any?>, MutableIterator<Any?> {
    /**
     * The end bound is fixed at construction; only remove() lowers it, so entries added during
     * iteration are not visited.
     */
    private var lastIndex = map.size - 1
    /**
     * Starts at -1 so that the first next() lands on index 0.
     */
    private var index = -1
    private var canRemove = false

    override val key: Any?
        get() {
            if (!canRemove) {
                throw IllegalStateException("This container does not support retaining Map.Entry objects")
            }
            return map.keyAt(index)
        }

    override val value: Any?
        get() {
            if (!canRemove) {
                throw IllegalStateException("This container does not support retaining Map.Entry objects")
            }
            return map.valueAt(index)
        }

    override fun setValue(newValue: Any?): Any? {
        if (!canRemove) {
            throw IllegalStateException("This container does not support retaining Map.Entry objects")
        }
        return map.setValueAt(index, newValue)
    }

    override operator fun equals(other: Any?): Boolean {
        if (!canRemove) {
            throw IllegalStateException("This container does not support retaining Map.Entry objects")
        } else if (other !is Map.Entry<*, *>) {
            return false
        }
        val o = other
        return o.key == map.keyAt(index) && o.value == map.valueAt(index)
    }

    override fun hashCode(): Int {
        if (!canRemove) {
            throw IllegalStateException("This container does not support retaining Map.Entry objects")
        }
        val key = map.keyAt(index)
        val value = map.valueAt(index)
        // Follows the Map.Entry rule of key hash xor value hash, with a null key or value counting
        // as 0.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun hasNext(): Boolean {
        return index < lastIndex
    }

    override operator fun next(): Any {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        index++
        canRemove = true
        return this
    }

    override fun remove() {
        if (!canRemove) {
            throw IllegalStateException()
        }
        map.removeAt(index)
        // For example, after removing at index 2, index drops to 1, and the next next() returns
        // index 2, which now holds the former third-index element.
        index--
        lastIndex--
        canRemove = false
    }

    override fun toString(): String {
        // Reads the checked getters, so calling toString before next() or right after remove()
        // throws too.
        return "$key=$value"
    }
}

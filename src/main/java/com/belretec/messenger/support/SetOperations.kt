/*
 * Static set arithmetic that builds its results as LinkedHashSet instances. Results keep the input
 * set's iteration order, with added elements at the end, and sizes come from
 * CollectionCapacity.capacityFor. minus hands an empty removal back to the input set through v0.
 */
package com.belretec.messenger.support

import kotlin.collections.v0

/**
 * Set helpers that add or remove elements while keeping insertion order.
 */
open class SetOperations : BaseSetOperations() {
    companion object {
        /** Returns a copy of [set] without the first occurrence of [element]. */
        @JvmStatic
        fun <T> minusElement(element: T, set: Set<T>): LinkedHashSet<T> {
            val result = LinkedHashSet<T>(CollectionCapacity.capacityFor(set.size))
            var removed = false
            for (item in set) {
                var keep = true
                // Only the first equal item is dropped: {1, 2, 3} minus 2 gives {1, 3}, and an
                // absent element gives an equal copy.
                if (!removed && item == element) {
                    removed = true
                    keep = false
                }
                if (keep) {
                    result.add(item)
                }
            }
            return result
        }

        @JvmStatic
        fun <T> minus(set: Set<T>, elements: Iterable<T>): Set<T> {
            val sourceList = CollectionUtils.asCollection(elements)
            if (sourceList.isEmpty()) {
                return set.v0()
            }
            // When a Set is to be removed, each item is checked with contains; other collections
            // go through a copy and removeAll.
            if (sourceList is Set<*>) {
                val result = LinkedHashSet<T>()
                for (item in set) {
                    if (!sourceList.contains(item)) {
                        result.add(item)
                    }
                }
                return result
            }
            val result = LinkedHashSet<T>(set)
            result.removeAll(sourceList)
            return result
        }

        @JvmStatic
        fun <T> plusElement(element: T, set: Set<T>): LinkedHashSet<T> =
            LinkedHashSet<T>(
                CollectionCapacity.capacityFor(set.size + 1)
            ).apply {
                addAll(set)
                // An element that is already present keeps its original position and leaves the
                // size unchanged.
                add(element)
            }

        @JvmStatic
        fun <T> plus(set: Set<T>, elements: Iterable<T>): LinkedHashSet<T> {
            // For a plain iterable the count is unknown, so twice the set size is assumed; a
            // 3-element set plus a 2-element list sizes for 5.
            val capacity = CollectionCapacity.capacityFor(
                when (elements) {
                    is Collection<*> -> set.size + elements.size
                    else -> set.size * 2
                }
            )
            return LinkedHashSet<T>(capacity).apply {
                addAll(set)
                CollectionUtils.addAll(this, elements)
            }
        }
    }
}

/*
 * Forwards every collection operation to the wrapped items set except addAll and removeIf, which
 * always throw UnsupportedOperationException.
 */
package com.belretec.messenger.support

import java.util.function.Predicate

/**
 * The default LinkedHashSet keeps insertion order and ignores duplicate elements.
 */
class ReadOnlyCollection(val items: MutableSet<Any?> = LinkedHashSet()) : MutableCollection<Any?> by items {

    override fun addAll(elements: Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun removeIf(filter: Predicate<in Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}

/*
 * Entry-set base that turns contains and remove into containsEntry and removeEntry, returning
 * false for any object that is not a Map.Entry.
 */
package com.belretec.messenger.support

import kotlin.collections.AbstractMutableSet

public abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {


    final override operator fun contains(element: E): Boolean {
        // Objects that are not entries can still arrive through the untyped JVM bridge.
        element as? Map.Entry<*, *> ?: return false
        return containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        element as? Map.Entry<*, *> ?: return false
        return removeEntry(element)
    }

    /**
     * Called only with an element already checked to be a Map.Entry.
     */
    public abstract fun containsEntry(element: Map.Entry<K, V>): Boolean
    public abstract fun removeEntry(element: Map.Entry<K, V>): Boolean
}

/*
 * Exposes an ArrayMap-backed source as an Iterable: emptiness comes from its size, and iteration
 * is handed to the source's own iterator.
 */
package com.belretec.messenger.support

import kotlin.reflect.jvm.internal.impl.util.ArrayMap

public abstract class AbstractIterable<T> : Iterable<T> {
    public abstract val source: ArrayMap<T>

    public fun isEmpty(): Boolean {
        return source.size == 0
    }

    final override fun iterator(): Iterator<T> {
        return source.iterator()
    }

    abstract class KeyedIndex(key: ClassDescriptor, val index: Int)
}

/*
 * Storage is left to subclasses. get may return null, so callers must handle indices that hold no
 * value.
 */
package com.belretec.messenger.support

/** Values kept under small int indices, iterated in index order. */
abstract class IndexedMap<T : Any> : Iterable<T> {
    abstract val size: Int

    abstract fun set(index: Int, value: T)

    abstract operator fun get(index: Int): T?
}

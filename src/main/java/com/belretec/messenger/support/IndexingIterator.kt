/*
 * Wraps an iterator and pairs each element with its zero-based position.
 */
package com.belretec.messenger.support

import kotlin.collections.IndexedValue

class IndexingIterator : Iterator<IndexedValue<Any?>> {
    var index: Int = 0
    val source: Iterator<Any?>

    override fun hasNext(): Boolean {
        return source.hasNext()
    }

    override fun next(): IndexedValue<Any?> {
        val i = index
        index = i + 1
        // The counter advances before this check, so once it passes Int.MAX_VALUE it wraps
        // negative and next throws before consuming the source.
        if (i < 0) {
            throw ArithmeticException("Index overflow has happened.")
        }
        val rawValue: Any? = source.next()
        return IndexedValue(i, rawValue)
    }

    constructor(source: Iterator<Any?>) : super() {
        this.source = source
    }
}

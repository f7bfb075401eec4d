/*
 * Stores a filter's source, predicate and wanted result; each iterator() call starts a new
 * SequenceIterator over them.
 */
package com.belretec.messenger.support

/** A sequence of the [source] items whose [predicate] result equals [expected]. */
class SequenceFilterArgs(
    @JvmField val source: Sequence<*>,
    @JvmField val expected: Boolean,
    @JvmField val predicate: (Any?) -> Boolean,
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = SequenceIterator(this)
}

/*
 * Stores a take-while's source and predicate; each iterator() call starts a new SequenceIterator
 * over them.
 */
package com.belretec.messenger.support

/** A sequence of the [source] items up to the first one failing [predicate]. */
class SequenceMapArgs(
    @JvmField val source: Sequence<*>,
    @JvmField val predicate: (Any?) -> Boolean,
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = SequenceIterator(this)
}

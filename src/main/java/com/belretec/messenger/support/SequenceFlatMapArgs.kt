/*
 * Stores a flat map's source, transformer and inner-iterator function; each iterator() call starts
 * a new SequenceIterator over them.
 */
package com.belretec.messenger.support

/** A sequence of the items of the inner iterators that [iteratorOf] gives for each [transformer]ed [source] item. */
class SequenceFlatMapArgs(
    @JvmField val source: Sequence<*>,
    @JvmField val transformer: (Any?) -> Any?,
    @JvmField val iteratorOf: (Any?) -> Iterator<*>,
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = SequenceIterator(this)
}

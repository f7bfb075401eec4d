/*
 * hasNext is always false, and next always throws NoSuchElementException.
 */
package com.belretec.messenger.support

/** An iterator over no elements. */
class EmptyIterator : Iterator<Nothing> {
    override fun hasNext(): Boolean = false

    override fun next(): Nothing = throw NoSuchElementException()
}

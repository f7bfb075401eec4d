/*
 * A shared empty IndexedMap: size zero, every lookup returns null, and iteration yields nothing.
 */
package com.belretec.messenger.support

object EmptyList : IndexedMap<Nothing>() {
    override val size: Int
        get() = 0

    override fun get(index: Int): Nothing? = null

    override fun iterator(): Iterator<Nothing> = EmptyIterator()

    /**
     * Writes always throw IllegalStateException.
     */
    override fun set(index: Int, value: Nothing) {
        throw IllegalStateException()
    }
}

/*
 * Supplies the codec's iterator and size hooks by casting the value to a Collection; a
 * non-Collection value throws ClassCastException.
 */
package com.belretec.messenger.support

abstract class CollectionIteratorAdapter(element: ElementSerializer) : CollectionLikeCodec(element, null) {
    override fun collectionIterator(o: Any?): Iterator<Any?> {
        val collection = o as Collection<*>
        return collection.iterator()
    }

    override fun collectionSize(o: Any?): Int {
        val collection = o as Collection<*>
        return collection.size
    }
}

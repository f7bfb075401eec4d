/*
 * Reads the current value of a source and casts it to a collection.
 */
package com.belretec.messenger.support

object CollectionExtractor : Function1<ValueSource, Collection<*>> {
    override fun invoke(it: ValueSource): Collection<*> = it.current() as Collection<*>
}

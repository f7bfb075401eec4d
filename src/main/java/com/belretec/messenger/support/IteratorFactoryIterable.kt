package com.belretec.messenger.support

// Each iteration wraps a fresh iterator obtained from [iteratorFactory].
internal class IteratorFactoryIterable<T>(private val iteratorFactory: () -> Iterator<T>) :
    Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        // The factory runs on every call, so the iterable can be traversed repeatedly.
        return IndexingIterator(iteratorFactory())
    }
}

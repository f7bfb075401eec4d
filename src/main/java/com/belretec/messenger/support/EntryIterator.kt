package com.belretec.messenger.support

class EntryIterator(builder: MapBuilder) :
    MutableIterator<MutableMap.MutableEntry<*, *>> {
    // One node cursor per trie level, each reporting back to this iterator.
    private val delegate = BuilderEntriesCursor(builder, Array<TrieNodeCursor>(8) { EntryNodeCursor(this) })

    override fun hasNext() = delegate.hasNextItem

    /**
     * Cursors yield untyped items, so each is cast to a map entry here.
     */
    override fun next(): MutableMap.MutableEntry<*, *> = delegate.next() as MutableMap.MutableEntry<*, *>

    override fun remove() {
        delegate.remove()
    }
}

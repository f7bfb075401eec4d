package com.belretec.messenger.support;

import kotlin.collections.IntIterator;

/**
 * Iterates the ints of an IndexedList by position without boxing them.
 */
public final class IndexedIterator2 extends IntIterator {
    public int position;

    public final IndexedList list;

    public IndexedIterator2(IndexedList list) {
        this.list = list;
    }

    @Override
    public final int nextInt() {
        // position is advanced before get is called. hasNext reads the size on each call, so it
        // sees changes to the list's size.
        IndexedList indexedList = this.list;
        int i = this.position;
        this.position = i + 1;
        return indexedList.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.list.size();
    }
}

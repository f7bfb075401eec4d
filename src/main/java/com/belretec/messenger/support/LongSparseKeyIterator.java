/*
 * Walks the keys of an Android LongSparseArray in index order as primitive longs, using a cursor
 * that starts at zero and advances once per nextLong.
 */
package com.belretec.messenger.support;

import kotlin.collections.LongIterator;

import android.util.LongSparseArray;

public final class LongSparseKeyIterator extends LongIterator {
    public int index;
    public final LongSparseArray array;

    public LongSparseKeyIterator(LongSparseArray array) {
        this.array = array;
    }

    @Override
    public final long nextLong() {
        int i = index++;
        return array.keyAt(i);
    }

    @Override
    public final boolean hasNext() {
        // Reads size on every call, so entries added or removed during iteration change where it
        // stops.
        return index < array.size();
    }
}

/*
 * Sequence over one supplied iterator. Each iterator() call returns that same object, so the
 * sequence can be walked only once.
 */
package com.belretec.messenger.support;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence implements Sequence {
    public final Iterator iterator;

    public IteratorSequence(Iterator it) {
        this.iterator = it;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        return this.iterator;
    }
}

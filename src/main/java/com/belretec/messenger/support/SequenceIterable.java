package com.belretec.messenger.support;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIterable<T> implements Iterable<T>, MappedMarker {
    public final Sequence<T> sequence;

    public SequenceIterable(Sequence<T> sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator<T> iterator() {
        return sequence.iterator();
    }
}

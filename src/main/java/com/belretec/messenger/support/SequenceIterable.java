/*
 * Adapts a Kotlin Sequence to a Java Iterable for use in for-each loops. Each iterator() call
 * delegates to sequence.iterator().
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIterable<T> implements Iterable<T>, KMappedMarker {
    public final Sequence<T> sequence;

    public SequenceIterable(Sequence<T> sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator<T> iterator() {
        return sequence.iterator();
    }
}

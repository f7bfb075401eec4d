/*
 * Adapts a DataDescriptor to Iterable: every iterator call builds a new ChildIterator over the
 * stored source, passing the constant 1 alongside it.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class ChildIterable implements Iterable, KMappedMarker {
    public final DataDescriptor source;

    public ChildIterable(DataDescriptor source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new ChildIterator(source, 1);
    }
}

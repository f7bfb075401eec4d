/*
 * Read-only List view over a LazyStringSource: size and element reads go straight to the delegate,
 * so the view shows its later changes, and AbstractList's defaults reject add, set and remove with
 * UnsupportedOperationException. Iterators wrap the delegate's in ReadOnlyIterator and
 * ReadOnlyListIterator, and getUnmodifiableView returns this view itself.
 */
package com.belretec.messenger.support;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class StringListWrapper extends AbstractList implements LazyStringSource, RandomAccess {
    public final LazyStringSource delegate;

    public StringListWrapper(LazyStringSource delegate) {
        this.delegate = delegate;
    }

    @Override // com.belretec.messenger.support.LazyStringSource
    public final LazyStringSource getUnmodifiableView() {
        return this;
    }

    @Override
    public final Object get(int i) {
        // The String cast throws ClassCastException when the delegate holds another type at that
        // index.
        return (String) this.delegate.get(i);
    }

    @Override
    public final Iterator iterator() {
        ReadOnlyIterator readOnlyIterator = new ReadOnlyIterator(6);
        readOnlyIterator.source = this.delegate.iterator();
        return readOnlyIterator;
    }

    @Override
    public final ListIterator listIterator(int i) {
        ReadOnlyListIterator readOnlyListIterator = new ReadOnlyListIterator(5);
        readOnlyListIterator.source = this.delegate.listIterator(i);
        return readOnlyListIterator;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override // com.belretec.messenger.support.LazyStringSource
    public final List getUnderlyingElements() {
        return this.delegate.getUnderlyingElements();
    }
}

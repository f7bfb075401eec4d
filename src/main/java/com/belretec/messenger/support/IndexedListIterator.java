/*
 * Provides the cursor logic of a read-only ListIterator. position is the index of the next
 * element, and hasNext, hasPrevious and the index methods all read it. Every mutating method
 * throws UnsupportedOperationException.
 */
package com.belretec.messenger.support;

import java.util.ListIterator;

/** A read-only list iterator over positions 0 until size; subclasses supply next and previous. */
public abstract class IndexedListIterator implements ListIterator {
    public int position;
    public int size;

    public IndexedListIterator(int position, int size) {
        this.position = position;
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        // For example, with size 3, positions 0, 1 and 2 have a next element and position 3 does
        // not.
        return this.position < this.size;
    }

    @Override
    public boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public int nextIndex() {
        return this.position;
    }

    @Override
    public int previousIndex() {
        // At position 0 this returns -1, as ListIterator requires at the start of the list.
        return this.position - 1;
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

/*
 * Gives read-only access to a ListIterator. The six navigation methods forward to source, so the
 * cursor and both indices are exactly those of the wrapped iterator. Meanwhile remove, set and add
 * always throw UnsupportedOperationException, so no call through this view changes the list.
 */
package com.belretec.messenger.support;

import java.util.ListIterator;

/** List iterator over source that refuses add, set and remove. */
public final class ReadOnlyListIterator implements ListIterator {
    public final int kind;
    /**
     * Not set by the constructor; assign it before any navigation call, because each of those
     * calls dereferences it.
     */
    public ListIterator source;

    /**
     * kind is only stored here; none of this class's methods read it.
     */
    public ReadOnlyListIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public Object next() {
        return this.source.next();
    }

    @Override
    public boolean hasPrevious() {
        return this.source.hasPrevious();
    }

    @Override
    public Object previous() {
        return this.source.previous();
    }

    @Override
    public int nextIndex() {
        return this.source.nextIndex();
    }

    @Override
    public int previousIndex() {
        return this.source.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}

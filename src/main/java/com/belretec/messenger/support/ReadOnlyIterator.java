/*
 * Wraps an Iterator for read-only use: hasNext and next pass straight to source, while remove
 * always throws UnsupportedOperationException.
 */
package com.belretec.messenger.support;

import java.util.Iterator;

/** Iterates over source and refuses remove. */
public final class ReadOnlyIterator implements Iterator {
    public final int kind;
    /**
     * Left null by the constructor and assigned afterwards; it must be set before hasNext or next,
     * since both dereference it.
     */
    public Iterator source;

    public ReadOnlyIterator(int kind) {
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
    public void remove() {
        throw new UnsupportedOperationException();
    }
}

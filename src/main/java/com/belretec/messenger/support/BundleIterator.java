/*
 * Forwards hasNext and next to keys, which must be set before iterating.
 */
package com.belretec.messenger.support;

import java.util.Iterator;

/**
 * Iterates a bundle's keys.
 */
public final class BundleIterator implements Iterator {
    public final int kind;
    /**
     * The constructor leaves this null, so hasNext throws NullPointerException until it is
     * assigned.
     */
    public Iterator keys;

    public BundleIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public Object next() {
        return this.keys.next();
    }
}

/*
 * Shared empty list. AbstractList supplies iteration, equals and hashCode from size and get, and
 * its mutators throw UnsupportedOperationException.
 */
package com.belretec.messenger.support;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** The empty, read-only list. */
public final class EmptyList2 extends AbstractList<Object> implements RandomAccess, Serializable {
    public static final EmptyList2 INSTANCE = new EmptyList2();

    private EmptyList2() {
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object get(int index) {
        // Every index throws; for example, get(0) names index 0 in the message.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }
}

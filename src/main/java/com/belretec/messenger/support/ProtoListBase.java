/*
 * Abstract list whose lists start mutable unless built with false. makeImmutable clears the flag,
 * after which checkMutable throws; subclasses call it before changing elements.
 */
package com.belretec.messenger.support;

import java.util.AbstractList;

/** Base of the protobuf repeated-field lists; isMutable says whether the list may still be changed. */
public abstract class ProtoListBase<E> extends AbstractList<E> {
    /**
     * Public, so it can also be read or set directly, not only through makeImmutable.
     */
    public boolean isMutable;

    protected ProtoListBase() {
        this(true);
    }

    protected ProtoListBase(boolean isMutable) {
        this.isMutable = isMutable;
    }

    public boolean isModifiable() {
        return this.isMutable;
    }

    public final void makeImmutable() {
        this.isMutable = false;
    }

    /** Throws UnsupportedOperationException once the list was made immutable. */
    protected void checkMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}

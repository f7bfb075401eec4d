/*
 * Holds a possibly absent value. The no-argument constructor makes an empty one and the
 * one-argument constructor rejects null. get throws NoSuchElementException when empty, so call
 * isPresent first.
 */
package com.belretec.messenger.support;

import java.util.NoSuchElementException;

public final class Optional {
    public final Object value;

    public Optional() {
        this.value = null;
    }

    public final Object get() {
        Object obj = this.value;
        if (obj != null)
            return obj;
        throw new NoSuchElementException("No value present");
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    public Optional(Object obj) {
        if (obj != null) {
            this.value = obj;
        } else {
            throw new NullPointerException("value for optional is empty.");
        }
    }
}

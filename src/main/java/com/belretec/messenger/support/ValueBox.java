/*
 * Abstract base whose subclasses each fix one value at construction.
 */
package com.belretec.messenger.support;

/** Holds one value. */
public abstract class ValueBox {
    public final Object value;

    protected ValueBox(Object value) {
        this.value = value;
    }
}

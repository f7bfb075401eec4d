/*
 * A Lazy that is given its value at construction, so isInitialized always returns true and
 * getValue returns the stored object without computing anything.
 */
package com.belretec.messenger.support;

import kotlin.Lazy;

import java.io.Serializable;

public final class InitializedLazy implements Lazy, Serializable {
    public final Object value;

    public InitializedLazy(Object obj) {
        this.value = obj;
    }

    @Override // com.belretec.messenger.support.Lazy
    public final Object getValue() {
        return this.value;
    }

    @Override // com.belretec.messenger.support.Lazy
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        return String.valueOf(this.value);
    }
}

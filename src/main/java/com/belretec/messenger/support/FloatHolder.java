/*
 * Holds one mutable float shared by reference; toString prints just that number.
 */
package com.belretec.messenger.support;

import java.io.Serializable;

public final class FloatHolder implements Serializable {
    public float element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}

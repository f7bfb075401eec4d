/*
 * Wraps one mutable int; the second constructor follows Kotlin's default-argument convention.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Holds an int, 0 unless given. */
public final class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }

    /** The defaults constructor: bit 0 of mask set means value takes its default, 0. */
    public IntBox(int value, int mask, DefaultConstructorMarker marker) {
        // Example: IntBox(7, 1, null) holds 0 and IntBox(7, 0, null) holds 7; the marker is
        // ignored.
        this((mask & 1) != 0 ? 0 : value);
    }
}

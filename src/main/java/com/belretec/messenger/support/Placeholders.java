/*
 * NONE is compared by identity, so no other value can be mistaken for it.
 */
package com.belretec.messenger.support;

/** Placeholder values. */
public final class Placeholders {
    /** Stands for a value not given. */
    public static final Object NONE = new Object();

    private Placeholders() {
    }
}

/*
 * Stores an immutable integer kind chosen at construction.
 */
package com.belretec.messenger.support;

/** A mapper that the kind given at construction selects. */
public final class Mapper {
    public final int kind;

    public Mapper(int kind) {
        this.kind = kind;
    }
}

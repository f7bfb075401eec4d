/*
 * A cache store tagged with an int kind that is fixed at construction.
 */
package com.belretec.messenger.support;

/** A cache store of the kind given at construction. */
public final class CacheStore {
    public final int kind;

    public CacheStore(int kind) {
        this.kind = kind;
    }
}

/*
 * Holds one cache store, fixed at construction.
 */
package com.belretec.messenger.support;

/** Holds a cache store. */
public final class CacheHolder {
    public final CacheStore store;

    public CacheHolder(CacheStore store) {
        this.store = store;
    }
}

/*
 * Holds one process-wide CacheHolder, built once at class initialization around a new CacheStore.
 */
package com.belretec.messenger.support;

public abstract class DefaultCache {
    public final static CacheHolder instance;

    static {
        CacheStore cacheStore = new CacheStore(2);
        instance = new CacheHolder(cacheStore);
    }
}

/*
 * Reads a flag value from an explicit override first, then from the supplier. On the main thread
 * it never calls a supplier and answers from cachedValue or defaultValue. On other threads it
 * first refreshes cachedValue for the flags in FlagLists.flags under REFRESH_LOCK, then calls its
 * own supplier. Supplier errors fall back to defaultValue or leave a null cache entry.
 */
package com.belretec.messenger.support;

import android.os.Looper;

import java.util.List;

/**
 * A flag whose value is read from its supplier, with cached values used on the main thread.
 */
public final class CachedFlag {
    public static final Object REFRESH_LOCK = new Object();
    public final Object valueLock = new Object();
    public volatile Object cachedValue = null;
    public final String key;
    public final Object defaultValue;
    public final LongSupplier supplier;

    public CachedFlag(String key, Object defaultValue, LongSupplier supplier) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    public final Object getValue(Object def) {
        // only waits for other holders of the lock
        synchronized (valueLock) {
        }
        // A non-null def is returned as is, before any cache or supplier is consulted.
        if (def != null) {
            return def;
        }

        // When StringBuilderFactory.current is null, no lookup is attempted and defaultValue is
        // returned.
        if (StringBuilderFactory.current == null) {
            return defaultValue;
        }

        // The main thread never runs a refresh, and a null cache, as before the first refresh,
        // falls back to defaultValue.
        synchronized (REFRESH_LOCK) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return cachedValue == null ? defaultValue : cachedValue;
            }
        }

        try {
            for (CachedFlag flag : (List<CachedFlag>) FlagLists.flags) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object newValue = null;

                try {
                    if (flag.supplier != null) {
                        newValue = flag.supplier.get();
                    }
                } catch (IllegalStateException e) {
                    // the flag is cached without a value
                }

                synchronized (REFRESH_LOCK) {
                    // This write under REFRESH_LOCK pairs with the main-thread read above; a
                    // missing or failing supplier stores null, which readers treat as
                    // defaultValue.
                    flag.cachedValue = newValue;
                }
            }
        } catch (SecurityException e) {
            // refreshing is skipped when access is denied
        }

        if (supplier == null) {
            return defaultValue;
        } else {
            try {
                return this.supplier.get();
            } catch (SecurityException e) {
                return defaultValue;
            } catch (IllegalStateException e) {
                return defaultValue;
            }
        }
    }
}

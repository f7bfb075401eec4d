/*
 * Holds a single int constant, NO_FLAGS, equal to 0.
 */
package com.belretec.messenger.support;

import java.util.WeakHashMap;

public abstract class CacheFlags {
    public static final int NO_FLAGS = 0;

    static {
        new WeakHashMap();
    }
}

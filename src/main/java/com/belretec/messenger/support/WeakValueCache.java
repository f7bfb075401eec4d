/*
 * Holds a ConcurrentHashMap created with initial capacity 16, load factor 0.75 and concurrency
 * level 10, together with a ReferenceQueue; both are public, final fields.
 */
package com.belretec.messenger.support;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.ReferenceQueue;

public final class WeakValueCache {
    public final ConcurrentHashMap map;
    public final ReferenceQueue queue;

    public WeakValueCache(int i) {
        // Case 1 and every other value create the map and the queue with identical settings.
        switch (i) {
            case 1:
                map = new ConcurrentHashMap<>(16, 0.75f, 10);
                queue = new ReferenceQueue<>();
                return;
            default:
                map = new ConcurrentHashMap<>(16, 0.75f, 10);
                queue = new ReferenceQueue<>();
                return;
        }
    }
}

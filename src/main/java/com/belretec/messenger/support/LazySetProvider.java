/*
 * Provider that, on the first get, builds a concurrent set by calling get once on every supplier.
 * Every call, including the first, returns an unmodifiable view of that set.
 */
package com.belretec.messenger.support;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;

import java.util.Collections;
import java.util.Set;

public final class LazySetProvider implements LazyProvider {
    public volatile Set<LazyProvider> suppliers;
    public volatile Set<Object> instances;

    public final synchronized void drainSuppliers() {
        for (LazyProvider supplier : suppliers) {
            // The set is backed by ConcurrentHashMap, which rejects null, so each supplier must
            // return a non-null value.
            instances.add(supplier.get());
        }
        // Release temporary holder.
        suppliers = null;
    }

    @Override
    public final Object get() {
        // Double-checked locking: instances is volatile, and the second check under the lock keeps
        // the suppliers from being drained twice.
        if (instances == null) {

            synchronized (this) {
                if (instances == null) {
                    instances = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    drainSuppliers();
                }
            }
        }
        return Collections.unmodifiableSet(instances);
    }
}

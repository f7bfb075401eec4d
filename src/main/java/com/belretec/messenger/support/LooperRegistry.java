/*
 * Keeps a static set of objects through a WeakHashMap, so an entry disappears once nothing else
 * references it. getRegistry returns that same set object, and getLooper throws unless a subclass
 * overrides it.
 */
package com.belretec.messenger.support;

import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class LooperRegistry {

    /** The registry instances, held weakly. */
    public static final Set registry = Collections.newSetFromMap(new WeakHashMap());

    /** Returns the registry instances. */
    public static Set getRegistry() {
        Set set = registry;
        synchronized (set) {
            return set;
        }
    }

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }
}

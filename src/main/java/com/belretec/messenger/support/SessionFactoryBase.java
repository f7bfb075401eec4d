/*
 * Keeps returned keys in an ArrayDeque that subclasses draw on.
 */
package com.belretec.messenger.support;

import java.util.ArrayDeque;

/**
 * Base of a key factory: keeps the keys put back after use, so they can be handed out again.
 */
public abstract class SessionFactoryBase {
    public final ArrayDeque keys = new ArrayDeque();

    /**
     * offer adds at the tail; ArrayDeque rejects null with NullPointerException.
     */
    public final void put(Disposable2 key) {
        this.keys.offer(key);
    }
}

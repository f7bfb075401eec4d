/*
 * Holds two arrays, int ids and weak references, each starting with 16 slots, plus a size counter.
 */
package com.belretec.messenger.support;

public final class IndexedPool {
    public int size;
    public int[] ids = new int[16];
    public WeakObjectReference[] items = new WeakObjectReference[16];
}

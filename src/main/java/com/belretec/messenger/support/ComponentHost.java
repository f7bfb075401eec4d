/*
 * Pairs a plain component total with an atomic counter that several threads can increment without
 * locking.
 */
package com.belretec.messenger.support;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hosts components: how many there are and how many have been initialized.
 */
public class ComponentHost {
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
}

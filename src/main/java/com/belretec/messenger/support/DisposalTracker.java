/*
 * Keeps each value once, in insertion order; adding a duplicate changes nothing.
 */
package com.belretec.messenger.support;

import java.util.LinkedHashSet;
import java.util.Set;

/** Tracks the values that were disposed. */
public final class DisposalTracker {
    public final Set<Object> disposed = new LinkedHashSet<>();
}

package com.belretec.messenger.support;

/**
 * Marker for an object whose lifecycle observer methods {@link ObserverRegistry} invokes.
 */
public interface ObserverTarget {
}

/*
 * Immutable holder of a default SmallElement, set once at construction and never replaced.
 */
package com.belretec.messenger.support;

/** Provides a local value, holding its default. */
public final class LocalProvider {
    public final SmallElement defaultValue;

    public LocalProvider(SmallElement defaultValue) {
        this.defaultValue = defaultValue;
    }
}

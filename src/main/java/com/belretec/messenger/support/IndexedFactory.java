/*
 * Immutable holder of the index chosen when the factory is built.
 */
package com.belretec.messenger.support;

/** A factory that the index given at construction selects. */
public final class IndexedFactory {
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }
}

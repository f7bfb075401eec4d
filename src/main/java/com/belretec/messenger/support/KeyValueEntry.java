/*
 * Selector over one Entry2 that answers only for the entry's own key, compared by reference.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class KeyValueEntry extends Selector {
    public Entry2 entry;

    public KeyValueEntry(@NotNull Entry2 entry) {
        super(null);
        this.entry = entry;
    }

    @Override
    public final boolean contains(LocalKey key) {
        // Identity, not equals: an equal but distinct key object counts as absent. The entry field
        // is read on each call, so reassigning it changes the answer.
        return key == this.entry.getKey();
    }

    @Override
    public final Object get(ProvidableLocalKey key) {
        if (key != this.entry.getKey()) {
            // If throwIllegalState returns, the throw null below still ends the call with a
            // NullPointerException.
            IteratorsD.throwIllegalState("Check failed.");
            throw null;
        }
        return this.entry.getValue();
    }
}

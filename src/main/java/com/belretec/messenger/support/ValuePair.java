/*
 * Immutable pair of two values in which any value left out at construction becomes
 * Placeholders.NONE.
 */
package com.belretec.messenger.support;

public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object object0, Object object1) {
        this.first = object0;
        this.second = object1;
    }

    /**
     * With no arguments both slots hold Placeholders.NONE; the one-argument form fills only second
     * with it.
     */
    public ValuePair() {
        this(Placeholders.NONE, Placeholders.NONE);
    }

    public ValuePair(Object object0) {
        this(object0, Placeholders.NONE);
    }
}

/*
 * Holds three values. The shorter constructors fill missing slots with EmptyValues.NONE rather
 * than null, so Triple(a) holds a, NONE, NONE.
 */
package com.belretec.messenger.support;

public final class Triple {
    public final Object first, second, third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public Triple(Object first) {
        this(first, EmptyValues.NONE, EmptyValues.NONE);
    }

    public Triple(Object first, Object second) {
        this(first, second, EmptyValues.NONE);
    }
}

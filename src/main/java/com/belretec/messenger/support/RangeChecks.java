/*
 * Rejects a toIndex greater than size; equal values pass. For example, (5, 5) is accepted and (6,
 * 5) throws IndexOutOfBoundsException.
 */
package com.belretec.messenger.support;

public class RangeChecks {

    public static final void checkToIndex(int i, int i2) {
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }
}

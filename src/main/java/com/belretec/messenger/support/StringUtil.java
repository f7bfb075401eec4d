/*
 * concat builds the prefix followed by the decimal value in a builder presized to capacity. The
 * capacity only sizes the buffer, and a negative one throws NegativeArraySizeException.
 */
package com.belretec.messenger.support;

/**
 * String building of the Play services code.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** The prefix followed by the value, built with the given initial capacity. */
    public static String concat(int capacity, int value, String prefix) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }
}

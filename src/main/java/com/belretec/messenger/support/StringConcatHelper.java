/*
 * concat appends value and then suffix to the caller's builder and returns its whole text; a null
 * value appends the text null.
 */
package com.belretec.messenger.support;

/** String building helper for toString() bodies. */
public final class StringConcatHelper {
    /** Appends value and suffix to the builder and returns the whole string. */
    public static String concat(String value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    private StringConcatHelper() {
    }
}

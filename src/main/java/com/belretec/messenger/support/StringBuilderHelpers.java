/*
 * appendAndClose appends the boolean as true or false, then the closing text, and returns the full
 * text; the builder keeps everything appended.
 */
package com.belretec.messenger.support;

/** StringBuilder helpers for toString() bodies. */
public final class StringBuilderHelpers {
    /** Appends the value and the closing text, and returns the whole string. */
    public static String appendAndClose(StringBuilder builder, boolean value, String closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    private StringBuilderHelpers() {
    }
}

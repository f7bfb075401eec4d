/*
 * concat appends first and then second to the caller's builder and returns its whole text, earlier
 * contents included.
 */
package com.belretec.messenger.support;

/**
 * Outlined string concatenation: appends the parts to the builder and returns its text.
 */
public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(String first, String second, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}

/*
 * appendAndBuild forwards its arguments unchanged to StringBuilderHelpers.appendAndClose, so both
 * give the same string for the same builder.
 */
package com.belretec.messenger.support;

/** StringBuilder helper for toString() bodies. */
public final class StringBuilders {
    /** Appends the value and the closing text, and returns the whole string. */
    public static String appendAndBuild(StringBuilder builder, boolean value, String closing) {
        return StringBuilderHelpers.appendAndClose(builder, value, closing);
    }

    private StringBuilders() {
    }
}

/*
 * Static helpers for ordinal-plus-one codes: toZeroBasedIndex subtracts one, so code 3 gives
 * ordinal 2 and the null code 0 gives -1; intEquals is plain ==, and join uses string
 * concatenation, so a null value appends "null".
 */
package com.belretec.messenger.support;

/**
 * Helpers of the shrinker's int-coded enums: a constant is coded as its ordinal + 1 (0 stands for null).
 */
public final class ComposerUpdater {
    private ComposerUpdater() {
    }

    /** The ordinal of the constant coded as value. */
    public static int toZeroBasedIndex(int value) {
        return value - 1;
    }

    /** Whether two coded constants are the same constant. */
    public static boolean intEquals(int first, int second) {
        return first == second;
    }

    /** The message followed by the value's text. */
    public static String join(String message, Object value) {
        return message + value;
    }
}

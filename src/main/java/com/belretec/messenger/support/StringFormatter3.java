/*
 * Static helpers that splice ints between labels by string concatenation; formatMessage simply
 * delegates to formatPair.
 */
package com.belretec.messenger.support;

/** String building helpers for exception messages. */
public final class StringFormatter3 {
    /** prefix + value + suffix. */
    public static String surround(int value, String prefix, String suffix) {
        // surround(7, "[", "]") gives "[7]"; a null prefix or suffix is written as the text null.
        return prefix + value + suffix;
    }

    /** firstLabel + first + secondLabel + second, e.g. "Index:3, Size:2". */
    public static String formatPair(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    /** Same as {@link #formatPair}. */
    public static String formatMessage(int first, int second, String firstLabel, String secondLabel) {
        return formatPair(first, second, firstLabel, secondLabel);
    }

    /** prefix + first + infix + second, e.g. "Unpaired surrogate at index 3 of 5". */
    public static String surroundPair(int first, int second, String prefix, String infix) {
        // Builds the same shape as formatPair; only the parameter names differ.
        return prefix + first + infix + second;
    }

    private StringFormatter3() {
    }
}

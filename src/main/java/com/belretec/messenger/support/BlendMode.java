/*
 * Wraps an int code as a value object whose equality and hash depend only on that code, and maps
 * the codes 0 to 3 to readable names.
 */
package com.belretec.messenger.support;

public final class BlendMode {

    public static final BlendModeCompanion Companion = new BlendModeCompanion(null);
    public static final int All = 1;
    public static final int Style = 3;
    public static final int Weight = 2;
    public final int value;

    public BlendMode(int i) {

        this.value = i;
    }

    public static final boolean equals_impl0(int i, int i2) {
        return i == i2;
    }

    /**
     * Compares the code in turn with 0, All, Weight and Style. Any other value, such as 4 or -1,
     * gives "Invalid".
     */
    public static String toString_impl(int i) {
        if (equals_impl0(i, 0)) {
            return "None";
        }
        if (equals_impl0(i, All)) {
            return "All";
        }
        if (equals_impl0(i, Weight)) {
            return "Weight";
        }
        return equals_impl0(i, Style) ? "Style" : "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        // A BlendMode equals only another BlendMode holding the same code. A raw Integer with that
        // value is not equal.
        return (obj instanceof BlendMode) && this.value == ((BlendMode) obj).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return toString_impl(this.value);
    }
}

/*
 * Wraps an int granularity level, giving it value-based equality and a readable name.
 */
package com.belretec.messenger.support;

public final class TextGranularity {
    public static final TextGranularityCompanion Companion = new TextGranularityCompanion(null);
    public static final int UNSPECIFIED;
    public static final int CHARACTERS;
    public static final int WORDS;
    public static final int SENTENCES;
    public final int value;

    static {
        UNSPECIFIED = -1;
        CHARACTERS = 1;
        WORDS = 2;
        SENTENCES = 3;
    }

    public TextGranularity(int value) {
        this.value = value;
    }

    public static final boolean valuesEqual(int i, int i2) {
        return i == i2;
    }

    public static String nameOf(int i) {
        // 0 has no constant yet is named None, and any value outside -1..3 is named Invalid; e.g.
        // 7 prints Invalid.
        return valuesEqual(i, UNSPECIFIED) ? "Unspecified" : valuesEqual(i, 0) ? "None" : valuesEqual(i, CHARACTERS) ? "Characters" : valuesEqual(i, WORDS) ? "Words" : valuesEqual(i, SENTENCES) ? "Sentences" : "Invalid";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Only another TextGranularity with the same value is equal, and hashCode returns that
        // value, so equals and hashCode agree.
        return (obj instanceof TextGranularity) && this.value == ((TextGranularity) obj).value;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value;
    }

    @Override // java.lang.Object
    public final String toString() {
        return nameOf(this.value);
    }
}

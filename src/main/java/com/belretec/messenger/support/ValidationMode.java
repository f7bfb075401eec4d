/*
 * Three validation levels, each carrying a lowercase string label.
 */
package com.belretec.messenger.support;

public enum ValidationMode {
    IGNORE("ignore"),
    WARN("warn"),
    STRICT("strict");

    public final String label;

    static {
        new EnumDefaults(null);
    }

    ValidationMode(String str) {
        this.label = str;
    }
}

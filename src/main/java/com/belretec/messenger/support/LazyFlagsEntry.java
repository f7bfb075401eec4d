/*
 * Immutable record of one flag's config, name, default and kind code. shared is a single Object
 * common to every entry, created when the class loads.
 */
package com.belretec.messenger.support;

/**
 * A flag of a flag configuration: its name, default value and kind (0 boolean, 1 long, 2 string).
 */
public final class LazyFlagsEntry {
    public static final Object shared = new Object();

    public final FlagConfig config;
    public final String name;
    public final Object defaultValue;
    public final int kind;

    public LazyFlagsEntry(FlagConfig config, String name, Object defaultValue, int kind) {
        this.config = config;
        this.name = name;
        this.defaultValue = defaultValue;
        this.kind = kind;
    }
}

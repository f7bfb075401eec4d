/*
 * Subclasses share one final source, set at construction and not checked for null.
 */
package com.belretec.messenger.support;

/** Base of the configs that read from a config source. */
public abstract class ConfigBase {
    public final ConfigSource source;

    public ConfigBase(ConfigSource source) {
        this.source = source;
    }
}

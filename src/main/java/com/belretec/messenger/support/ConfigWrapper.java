/*
 * Final ConfigBase subclass that only passes its config source to the superclass.
 */
package com.belretec.messenger.support;

public final class ConfigWrapper extends ConfigBase {
    public ConfigWrapper(ConfigSource configSource) {
        super(configSource);
    }
}

/*
 * Immutable holder of one boolean flag, set once in the constructor.
 */
package com.belretec.messenger.support;

/** A toggle configuration: on or off. */
public final class ToggleConfig {
    public final boolean enabled;

    public ToggleConfig(boolean enabled) {
        this.enabled = enabled;
    }
}

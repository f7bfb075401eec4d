/*
 * Immutable single boolean flag, fixed at construction.
 */
package com.belretec.messenger.support;

/** A toggle setting: on or off. */
public final class ToggleSetting {
    public final boolean enabled;

    public ToggleSetting(boolean enabled) {
        this.enabled = enabled;
    }
}

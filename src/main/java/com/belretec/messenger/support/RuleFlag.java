/*
 * Immutable pair of an on/off state and an int bit, both fixed at construction.
 */
package com.belretec.messenger.support;

/** A rule flag: whether it is set, and its bit. */
public final class RuleFlag {
    public final boolean enabled;
    public final int bit;

    public RuleFlag(boolean enabled, int bit) {
        this.enabled = enabled;
        this.bit = bit;
    }
}

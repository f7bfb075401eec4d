/*
 * Immutable pair of an on/off state and an int index, both set once at construction.
 */
package com.belretec.messenger.support;

/** A rule option: whether it is on, and its index. */
public final class RuleOption {
    public final boolean enabled;
    public final int index;

    public RuleOption(boolean enabled, int index) {
        this.enabled = enabled;
        this.index = index;
    }
}

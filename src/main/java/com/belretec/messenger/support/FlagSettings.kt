/*
 * Holds four booleans and a SecureFlagPolicy in a plain class. equals and hashCode are written by
 * hand over all five fields, so two settings with the same values compare equal and hash alike.
 */
package com.belretec.messenger.support

import androidx.compose.ui.window.SecureFlagPolicy

class FlagSettings(
    val enabled: Boolean = true,
    val visible: Boolean = true,
    val policy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val animated: Boolean = true,
    val interactive: Boolean = true,
) {
    /**
     * Fixes policy to Inherit and interactive to true.
     */
    constructor(
        enabled: Boolean = true,
        visible: Boolean = true,
        animated: Boolean = true,
    ) : this(enabled, visible, SecureFlagPolicy.Inherit, animated, true)

    /**
     * Fixes animated and interactive to true.
     */
    constructor(
        enabled: Boolean = true,
        visible: Boolean = true,
        policy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    ) : this(enabled, visible, policy, true, true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlagSettings) return false
        if (enabled != other.enabled) return false
        if (visible != other.visible) return false
        if (policy != other.policy) return false
        if (animated != other.animated) return false
        return interactive == other.interactive
    }

    /**
     * Combines the fields in declaration order with multiplier 31, over the same fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + visible.hashCode()
        result = 31 * result + policy.hashCode()
        result = 31 * result + animated.hashCode()
        result = 31 * result + interactive.hashCode()
        return result
    }
}

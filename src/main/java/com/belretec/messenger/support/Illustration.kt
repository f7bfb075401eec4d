/*
 * Wraps a packed Long, delegating equality to PackedColor.areEqual, hashing to PackedHash and text
 * to PackedColor.describe, so instances never compare by raw Long identity.
 */
package com.belretec.messenger.support


class Illustration(val defaultValue: Long) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Illustration -> false
        !PackedColor.areEqual(defaultValue, other.defaultValue) -> false
        else -> true
    }

    override fun hashCode(): Int = PackedHash.hash(defaultValue)

    override fun toString(): String = "Illustration(default=${PackedColor.describe(defaultValue)})"
}

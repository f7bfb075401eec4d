/*
 * Wraps a value that compares and hashes by its content, with null content hashing to 0. The NULL
 * marker is a FailedResult, and unwrap turns any FailedResult back into null.
 */
package com.belretec.messenger.support

class NullableValue(@JvmField val value: Any?) {
    override fun equals(other: Any?): Boolean {
        return other is NullableValue && value == other.value
    }

    override fun hashCode(): Int {
        return if (value != null) value.hashCode() else 0
    }

    override fun toString(): String {
        // A ClosedResult content prints as itself without the Value wrapper.
        return if (value is ClosedResult) value.toString() else "Value($value)"
    }

    companion object COMPANION {
        @JvmField
        val NULL: FailedResult = FailedResult()

        @JvmStatic
        fun unwrap(value: Any?): Any? {
            return if (value is FailedResult) null else value
        }
    }
}

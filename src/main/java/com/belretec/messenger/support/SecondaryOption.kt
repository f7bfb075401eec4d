/*
 * Two states for reading a Java collection annotation's mutability.
 */
package com.belretec.messenger.support

/** How a Java collection type's mutability annotation reads: read-only or mutable. */
enum class SecondaryOption {
    READ_ONLY,
    MUTABLE,
}

/*
 * Callers match on these three constants, and the order of declaration fixes each constant's
 * ordinal.
 */
package com.belretec.messenger.support

/** How a Java type's nullability annotation reads: nullable, not null, or forced flexible. */
enum class NullabilityKind {
    NULLABLE,
    NOT_NULL,
    FORCE_FLEXIBILITY,
}

package com.belretec.messenger.support

/**
 * Nullability qualifier together with whether it only leads to warnings.
 */
public data class NullabilityQualifierWithMigrationStatus(
    val qualifier: NullabilityKind,
    val isForWarningOnly: Boolean = false,
)

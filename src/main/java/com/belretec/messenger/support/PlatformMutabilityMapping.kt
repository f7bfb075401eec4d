/*
 * Links one Java class identifier to read-only and mutable Kotlin identifiers.
 */
package com.belretec.messenger.support

data class PlatformMutabilityMapping(val javaClass: ClassIdentifier, val kotlinReadOnly: ClassIdentifier, val kotlinMutable: ClassIdentifier)

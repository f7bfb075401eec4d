/*
 * Owns one PendingUpdates, created with the source and never replaced.
 */
package com.belretec.messenger.support

/** Holds the updates pending for a map view. */
class MapUpdateSource {
    @JvmField
    val updates = PendingUpdates()
}

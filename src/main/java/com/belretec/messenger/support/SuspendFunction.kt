/*
 * One suspending call that takes a float zoom level and returns nothing.
 */
package com.belretec.messenger.support

/** A map camera that zooms to a level, suspending until it is there. */
interface SuspendFunction {
    suspend fun zoomTo(zoomLevel: Float)
}

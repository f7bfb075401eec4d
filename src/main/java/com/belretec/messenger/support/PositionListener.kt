/*
 * A fun interface, so a lambda can receive the moved point's PointState.
 */
package com.belretec.messenger.support

/** Told when a point shown on the map has moved. */
fun interface PositionListener {
    fun onPositionChanged(state: PointState)
}

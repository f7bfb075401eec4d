package com.belretec.messenger.support

/** A point on the map view's screen, in pixels from its top left corner. */
data class ScreenCoordinate(val x: Double, val y: Double)

/*
 * Holds a point and address name; both flags default to true.
 */
package com.belretec.messenger.support

import com.mapbox.geojson.Point

data class MapScreenDestinationNavArgs(
    val addressDisplayName: String,
    val point: Point,
    val isFullScreen: Boolean = true,
    val isFlowRoot: Boolean = true
)

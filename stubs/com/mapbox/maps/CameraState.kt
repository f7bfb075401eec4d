// Stand-in for Mapbox Maps' com.mapbox.maps.CameraState (not served here): the camera position a
// map shows, every value set.
package com.mapbox.maps

import com.mapbox.geojson.Point

/**
 * The SDK's CameraState also holds padding, which this one lacks.
 */
data class CameraState(
    val center: Point,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)

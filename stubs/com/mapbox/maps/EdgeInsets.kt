// Stand-in for Mapbox Maps' com.mapbox.maps.EdgeInsets (not served here): the padding, in pixels, on each side of the map.
package com.mapbox.maps

data class EdgeInsets(
    val top: Double,
    val left: Double,
    val bottom: Double,
    val right: Double,
)

// Stand-in for Mapbox Maps' com.mapbox.maps.CameraOptions (not served here): the camera values a
// caller sets, each left null when not set, built through CameraOptions.Builder.
package com.mapbox.maps

import com.mapbox.geojson.Point

/**
 * This keeps only centre, zoom, pitch and bearing; the SDK's CameraOptions also carries padding
 * and anchor.
 */
class CameraOptions private constructor(
    val center: Point?,
    val zoom: Double?,
    val pitch: Double?,
    val bearing: Double?,
) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        private var pitch: Double? = null
        private var bearing: Double? = null

        fun center(center: Point?): Builder = apply { this.center = center }
        fun zoom(zoom: Double?): Builder = apply { this.zoom = zoom }
        fun pitch(pitch: Double?): Builder = apply { this.pitch = pitch }
        fun bearing(bearing: Double?): Builder = apply { this.bearing = bearing }
        fun build(): CameraOptions = CameraOptions(center, zoom, pitch, bearing)
    }
}

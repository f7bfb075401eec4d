// Stand-in for Mapbox Maps' com.mapbox.maps.MapOptions and its applyDefaultParams (not served here): the options a map
// is made with; this one keeps the pixel ratio, built through MapOptions.Builder.
package com.mapbox.maps

class MapOptions private constructor(val pixelRatio: Float) {
    class Builder {
        private var pixelRatio: Float = 1f

        fun pixelRatio(pixelRatio: Float): Builder = apply { this.pixelRatio = pixelRatio }
        fun build(): MapOptions = MapOptions(pixelRatio)
    }
}

/** Sets the defaults a map starts with, at [pixelRatio]. */
fun MapOptions.Builder.applyDefaultParams(pixelRatio: Float): MapOptions.Builder = pixelRatio(pixelRatio)

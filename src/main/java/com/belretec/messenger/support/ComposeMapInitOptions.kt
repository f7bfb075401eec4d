/*
 * Holds the options for creating a map in Compose. The secondary constructor builds MapOptions
 * with default parameters for a given pixel ratio and keeps the other defaults.
 */
package com.belretec.messenger.support

import com.mapbox.maps.MapOptions
import com.mapbox.maps.applyDefaultParams

data class ComposeMapInitOptions(
    val mapOptions: MapOptions,
    val textureView: Boolean = false,
    val antialiasingSampleCount: Int = 1,
    val mapName: String = "",
) {
    constructor(
        pixelRatio: Float,
        textureView: Boolean = false,
        antialiasingSampleCount: Int = 1,
        mapName: String = "",
    ) : this(
        mapOptions = MapOptions.Builder().applyDefaultParams(pixelRatio).build(),
        textureView = textureView,
        antialiasingSampleCount = antialiasingSampleCount,
        mapName = mapName,
    )
}

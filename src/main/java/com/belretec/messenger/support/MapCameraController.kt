/*
 * Holds a possibly null camera plugin and a mutable coordinate that starts unset, both as plain
 * Java fields.
 */
package com.belretec.messenger.support

import com.mapbox.maps.plugin.MapPlugin

/** A map's camera: its camera animations plugin and the screen coordinate kept for it. */
class MapCameraController(@JvmField val cameraAnimationsPlugin: MapPlugin?) {
    @JvmField
    var coordinate: ScreenCoordinate? = null
}

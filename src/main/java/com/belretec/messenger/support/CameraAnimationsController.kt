/*
 * Map plugin that takes a screen coordinate, or null, as the anchor of its camera animations.
 */
package com.belretec.messenger.support

import com.mapbox.maps.plugin.MapPlugin

/** The map's camera animations plugin: camera animations are anchored at the coordinate set last. */
interface CameraAnimationsController : MapPlugin {
    fun setCoordinate(coordinate: ScreenCoordinate?)
}

// Stand-in for Mapbox Maps' gestures plugin (com.mapbox.maps.plugin.gestures: GesturesPlugin, the
// MapView.gestures accessor, OnMapClickListener; not served here). The settings are plain flags;
// the Compose MapboxMap stand-in honours scrollEnabled, pinchToZoomEnabled, rotateEnabled and
// doubleTapToZoomInEnabled.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView

/**
 * Unlike the SDK's plugin, this one has no listener registration such as addOnMapClickListener, so
 * clicks reach only MapboxMap's onMapClickListener.
 */
class GesturesPlugin {
    var rotateEnabled: Boolean = true
    var scrollEnabled: Boolean = true
    var pitchEnabled: Boolean = true
    var quickZoomEnabled: Boolean = true
    var pinchToZoomEnabled: Boolean = true
    var doubleTapToZoomInEnabled: Boolean = true
    var doubleTouchToZoomOutEnabled: Boolean = true
    var pinchScrollEnabled: Boolean = true
}

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin

/** Called with the geographic point that was tapped; returns true when the click was consumed. */
fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

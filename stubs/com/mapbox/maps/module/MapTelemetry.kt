// Stand-in for Mapbox Maps' com.mapbox.maps.module.MapTelemetry (not served here): the map's telemetry module; the
// stand-in sends nothing.
package com.mapbox.maps.module

interface MapTelemetry {
    /** Records whether the user agreed to telemetry. */
    fun setUserTelemetryRequestState(enabled: Boolean)
}

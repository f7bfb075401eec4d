// Stand-in for Mapbox Maps' com.mapbox.maps.module.TelemetryEvent (not served here): a named telemetry event; nothing
// is sent.
package com.mapbox.maps.module

class TelemetryEvent private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun create(name: String): TelemetryEvent = TelemetryEvent(name)
    }
}

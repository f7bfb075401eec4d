// Stand-in for Mapbox Maps' com.mapbox.maps.module.MapTelemetry (not served here): the map's telemetry module; the
// stand-in sends nothing, so it has no members.
package com.mapbox.maps.module

interface MapTelemetry

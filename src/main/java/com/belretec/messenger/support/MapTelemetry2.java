/*
 * Holds one Mapbox telemetry event for "compose/map", created when the class loads.
 */
package com.belretec.messenger.support;

import com.mapbox.maps.module.TelemetryEvent;

public abstract class MapTelemetry2 {

    public static final TelemetryEvent COMPOSE_MAP_EVENT = TelemetryEvent.Companion.create("compose/map");
}

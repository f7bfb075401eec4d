/*
 * Returns TelemetryUtils' events-collection state; the MapTelemetry argument is not read.
 */
package com.belretec.messenger.support;

import com.mapbox.common.TelemetryUtils;
import com.mapbox.maps.module.MapTelemetry;

public abstract class TelemetryState {
    public static boolean isEventsCollectionEnabled(MapTelemetry telemetry) {
        return TelemetryUtils.getEventsCollectionState();
    }
}

package com.belretec.messenger.support;

import com.google.android.gms.common.internal.TelemetryData;

import java.util.List;

/**
 * Play services' TelemetryData: the telemetry records sent in one request.
 */
public class MetricsRequest extends TelemetryData {
    public MetricsRequest(int telemetryConfigVersion, List events) {
        super(telemetryConfigVersion, events);
    }
}

/*
 * Wraps a Play services telemetry client, created once from the context and the options' inner
 * value, and forwards telemetry records to it.
 */
package com.belretec.messenger.support;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.internal.TelemetryData;

/**
 * Play services' telemetry logging client for the given options.
 */
public final class MetricsClient {
    public final TelemetryLoggingClient client;

    public MetricsClient(Context context, ApiOptions apiOptions) {
        this.client = TelemetryLogging.getClient(context, apiOptions.options);
    }

    public Task<Void> submit(TelemetryData request) {
        // Returns the logging Task at once; success or failure is reported only through that Task.
        return this.client.log(request);
    }
}

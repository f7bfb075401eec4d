/*
 * The options are built once in the constructor from the API name, so each instance holds a
 * finished, final TelemetryLoggingOptions.
 */
package com.belretec.messenger.support;

import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Telemetry logging options for the named API.
 */
public final class ApiOptions {
    public final TelemetryLoggingOptions options;

    public ApiOptions(String api) {
        this.options = TelemetryLoggingOptions.builder().setApi(api).build();
    }
}

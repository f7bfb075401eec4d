/*
 * Sends at most one telemetry record per reportMetric call through a MetricsClient. A record goes
 * out only while no report time is stored or more than thirty minutes of elapsed realtime have
 * passed since the stored one. getInstance creates the single instance lazily from a
 * ReporterConfig. A failed submit notifies a FailureTimestampListener that holds this reporter and
 * the attempt time.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.os.SystemClock;

import java.time.Duration;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

public final class MeasurementReporter {
    public static final Duration DEFAULT_INTERVAL;
    public static MeasurementReporter instance;
    public final MetricsClient client;
    /**
     * -1 means no time stored; other values are compared with SystemClock.elapsedRealtime
     * readings.
     */
    public final AtomicLong lastReportTime;
    public final ReporterConfig config;

    static {
        DEFAULT_INTERVAL = Duration.ofMinutes(30L);
    }

    public MeasurementReporter(Context context, ReporterConfig config) {
        this.lastReportTime = new AtomicLong(-1L);
        ApiOptions apiOptions = new ApiOptions("measurement:api");
        this.client = new MetricsClient(context, apiOptions);
        this.config = config;
    }

    public static MeasurementReporter getInstance(ReporterConfig config) {
        // Only the first call's config is used; later calls return the existing instance and
        // ignore their argument.
        if(MeasurementReporter.instance == null) {
            MeasurementReporter.instance = new MeasurementReporter(config.context, config);
        }
        return MeasurementReporter.instance;
    }

    public final synchronized void reportMetric(int statusCode, int reasonCode, long startMillis, long endMillis) {
        // getClass only throws if the clock is null; the time itself comes from SystemClock.
        this.config.clock.getClass();
        long now = SystemClock.elapsedRealtime();
        // Example: a stored time of 1,000,000 ms and now at 2,800,001 ms gives 1,800,001 >
        // 1,800,000, so the record is sent; a gap of exactly 1,800,000 is not.
        if(this.lastReportTime.get() == -1L || now - this.lastReportTime.get() > MeasurementReporter.DEFAULT_INTERVAL.toMillis()) {
            // The status, reason and time window go into one MethodInvocation, which is sent as a
            // single-item TelemetryData.
            MethodInvocation metricEvent = new MethodInvocation(36301, statusCode, 0, startMillis, endMillis, null, null, 0, reasonCode);
            this.client.submit(new TelemetryData(0, Arrays.asList(new MethodInvocation[]{metricEvent}))).addOnFailureListener(new FailureTimestampListener(this, now));
        }
    }
}

/*
 * Builds a shared encoder registry once, when the class is initialized, mapping each report model
 * class to its encoder singleton.
 */
package com.belretec.messenger.support;

import java.util.HashMap;

public abstract class EncoderConfig {
    public static final Syncer registry;

    static {
        ConfigBuilder builder = new ConfigBuilder();
        builder.registerEncoder(EncoderConfig.class, EncoderConfigEncoder.INSTANCE);
        builder.registerEncoder(MetricsReport.class, MetricsReportEncoder.INSTANCE);
        builder.registerEncoder(TimeWindowRecord.class, TimeWindowRecordEncoder.INSTANCE);
        builder.registerEncoder(SourceMetrics.class, SourceMetricsEncoder.INSTANCE);
        builder.registerEncoder(TimedPayload.class, TimedPayloadEncoder.INSTANCE);
        builder.registerEncoder(ValueHolder3.class, ValueHolder3Encoder.INSTANCE);
        builder.registerEncoder(StorageMetrics.class, StorageMetricsEncoder.INSTANCE);
        // The builder's object and value encoder maps are copied into new HashMaps, so
        // registrations made on the builder afterwards do not reach the registry.
        registry = new Syncer(new HashMap(builder.objectEncoders), new HashMap(builder.valueEncoders), builder.fallbackEncoder, 26);
    }
}

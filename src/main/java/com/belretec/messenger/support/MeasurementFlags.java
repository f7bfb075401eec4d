/*
 * At class load, registers boolean flags under a config for the com.google.android.gms.measurement
 * package, which is set to skip GServices and to trim. Of the four flags registered, the first
 * passes true and is added without keeping the entry it returns. The other three pass false and
 * their entries are kept as static fields.
 */
package com.belretec.messenger.support;

public final class MeasurementFlags implements Marker12 {
    /**
     * Assigned once in the static block. Each holds the entry that putBoolean returned for its
     * flag name.
     */
    public static final LazyFlagsEntry refreshEventCountTimestampFlag;
    public static final LazyFlagsEntry useBundleEndTimestampFlag;
    public static final LazyFlagsEntry useBundleTimestampFlag;

    static {
        FlagConfig configFlag = new FlagConfig(ConfigUris.forPackage("com.google.android.gms.measurement")).withSkipGServices().withTrimmed();
        configFlag.putBoolean("measurement.service.audience.fix_skip_audience_with_failed_filters", true);
        refreshEventCountTimestampFlag = configFlag.putBoolean("measurement.audience.refresh_event_count_filters_timestamp", false);
        useBundleEndTimestampFlag = configFlag.putBoolean("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        useBundleTimestampFlag = configFlag.putBoolean("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }
}

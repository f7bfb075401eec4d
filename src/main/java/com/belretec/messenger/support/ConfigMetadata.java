/*
 * Immutable value object for parsed Crashlytics settings: an expiry moment, nested Limits and
 * Flags groups, a settings version, and the numbers that govern caching and on-demand uploads.
 * Every field is final and set once by a constructor, so instances can be shared after parsing.
 */
package com.belretec.messenger.support;

/**
 * Crashlytics settings: expiry, session limits, feature flags, settings version, cache duration and on-demand upload limits.
 */
public final class ConfigMetadata {
    public final long expiresAtMillis;
    public final Limits limits;
    public final Flags flags;
    public final int settingsVersion;
    public final int cacheDurationSeconds;
    /**
     * Nothing in this class checks ranges: zero or negative limits, rates and durations are stored
     * exactly as passed.
     */
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    /**
     * Argument order follows field order; the two doubles sit side by side, so swapping rate and
     * base still compiles.
     */
    public ConfigMetadata(long expiresAtMillis, Limits limits, Flags flags, int settingsVersion, int cacheDurationSeconds, double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.limits = limits;
        this.flags = flags;
        this.settingsVersion = settingsVersion;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }

    /** Session limits: custom exception events per session and complete sessions kept. */
    public static final class Limits {
        public final int maxCustomExceptionEvents;
        public final int maxCompleteSessionsCount;

        public Limits(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
            this.maxCustomExceptionEvents = maxCustomExceptionEvents;
            this.maxCompleteSessionsCount = maxCompleteSessionsCount;
        }
    }

    /** Feature flags: collect reports, collect ANRs, collect build ids. */
    public static final class Flags {
        /**
         * Each flag is a plain boolean with no default, so every parsed setting must supply all
         * three.
         */
        public final boolean collectReports;
        public final boolean collectAnrs;
        public final boolean collectBuildIds;

        public Flags(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
            this.collectReports = collectReports;
            this.collectAnrs = collectAnrs;
            this.collectBuildIds = collectBuildIds;
        }
    }
}

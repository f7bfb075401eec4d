package com.belretec.messenger.support;

import android.os.SystemClock;

/**
 * Utility class for handling time calculations.
 */
public abstract class ElapsedTimeUtil {
    public static final int ZERO;
    /** The conversion ratio from nanoseconds to milliseconds. */
    public static final double NANOS_TO_MILLIS;

    static {
        ZERO = 0;
        NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);
    }

    /**
     * The output of this function is expressed in milliseconds.
     */
    public static double elapsedMillisSince(final long lastLaunch) {
        return (SystemClock.elapsedRealtimeNanos() - lastLaunch) * NANOS_TO_MILLIS;
    }
}

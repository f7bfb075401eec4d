/*
 * Holds a singleton, a shared ticker and clock, and builds default TimeRanges.
 */
package com.belretec.messenger.support;

public final class RangeFactory {

    public static final RangeFactory INSTANCE = new RangeFactory();

    public static final SystemTicker defaultTicker = new SystemTicker();

    public static final WallClock defaultClock = new WallClock();

    public static TimeRange createDefault(RangeFactory rangeFactory, int mask) {
        // Bit 2 of mask picks an open end: mask 3 gives 0 to Long.MAX_VALUE, and mask 1 gives 0 to
        // 0.
        long end = (mask & 2) != 0 ? Long.MAX_VALUE : 0L;
        return new TimeRange(0L, end);
    }
}

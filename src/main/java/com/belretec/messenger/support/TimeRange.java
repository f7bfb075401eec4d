/*
 * Immutable millisecond bounds, stored as given; nothing checks that startMs is at most endMs.
 */
package com.belretec.messenger.support;

/** A window of time, from {@link #startMs} to {@link #endMs}. */
public final class TimeRange {
    public final long startMs;
    public final long endMs;

    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}

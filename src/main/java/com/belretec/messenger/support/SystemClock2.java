package com.belretec.messenger.support;

/**
 * TimeSource backed by the wall clock, which can jump when the system time changes.
 */
public class SystemClock2 implements TimeSource {
    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

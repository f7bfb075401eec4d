package com.belretec.messenger.support;

import com.google.firebase.installations.time.Clock;

/**
 * Clock backed by the wall clock, which can jump when the system time changes.
 */
public class SystemClock2 implements Clock {
    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

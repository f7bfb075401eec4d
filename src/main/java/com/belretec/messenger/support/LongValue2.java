/*
 * TimeSource that returns the time fixed at construction on every call.
 */
package com.belretec.messenger.support;

public final class LongValue2 implements TimeSource {
    public final long time;

    public LongValue2(long time) {
        this.time = time;
    }

    @Override
    public final long getTime() {
        return this.time;
    }
}

/*
 * Immutable retry setting made of a delay, a retry flag and a complete-without-failure flag, with
 * shared presets for no delay, a 500 ms retry and failing fast.
 */
package com.belretec.messenger.support;

public final class RetryPolicy {
    public static final RetryPolicy NO_DELAY = new RetryPolicy(0L, false, false);
    public static final RetryPolicy SHORT_DELAY = new RetryPolicy(500L, true, false);
    public static final RetryPolicy FAIL_FAST;
    public final long delayMillis;
    public final boolean shouldRetry;
    public final boolean completeWithoutFailure;

    static {
        new RetryPolicy(100L, true, false);
        FAIL_FAST = new RetryPolicy(0L, false, true);
    }

    public RetryPolicy(long j, boolean z, boolean z2) {
        this.shouldRetry = z;
        this.delayMillis = j;
        // Setting completeWithoutFailure together with shouldRetry makes checkArgument throw
        // IllegalArgumentException before the field is stored.
        if (z2) {
            com.google.android.gms.common.internal.Preconditions.checkArgument(!z, "shouldRetry must be false when completeWithoutFailure is set to true");
        }
        this.completeWithoutFailure = z2;
    }
}

/*
 * Wraps another retry policy and replaces its decision with RetryPolicy.NO_DELAY once the elapsed
 * time plus the proposed delay reaches the timeout; a timeout of 0 leaves the delegate unchanged.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

public final class TimeoutPolicy implements RetryDecisionPolicy {
    public final RetryDecisionPolicy delegate;
    public final long timeout;

    public TimeoutPolicy(long timeout, @NonNull RetryDecisionPolicy delegate) {
        Logger.checkArgument("Timeout must be non-negative.", timeout >= 0);
        this.timeout = timeout;
        this.delegate = delegate;
    }

    @Override
    public final long getTimeout() {
        return this.timeout;
    }

    @Override
    public final RetryPolicy applyTimeout(RetryAttempt attempt) {
        // Example: with a timeout of 10000 and a delegate delay of 3000, an elapsed time of 7000
        // or more gives NO_DELAY.
        RetryPolicy applyTimeout = this.delegate.applyTimeout(attempt);
        long j = this.timeout;
        // Once the remaining time is used up, the delegate's decision is replaced
        if (j > 0 && attempt.elapsedTime >= j - applyTimeout.delayMillis) {
            applyTimeout = RetryPolicy.NO_DELAY;
        }
        return applyTimeout;
    }
}

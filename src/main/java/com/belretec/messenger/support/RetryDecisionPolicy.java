/*
 * Interface that exposes a timeout and maps a failed attempt to a RetryPolicy.
 */
package com.belretec.messenger.support;

/**
 * Decides how a failed attempt is retried, within the policy's timeout.
 */
public interface RetryDecisionPolicy {
    long getTimeout();

    RetryPolicy applyTimeout(RetryAttempt attempt);
}

/*
 * Immutable value holding the time elapsed since the first attempt, set once at construction.
 */
package com.belretec.messenger.support;

/**
 * A failed attempt handed to a retry policy: the time elapsed since the first attempt.
 */
public final class RetryAttempt {
    public final long elapsedTime;

    public RetryAttempt(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
}

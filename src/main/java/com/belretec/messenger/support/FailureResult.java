/*
 * Wraps a Throwable as a result value. toString delegates to the cause and throws
 * NullPointerException if the cause is null.
 */
package com.belretec.messenger.support;

public final class FailureResult {
    public final Throwable cause;

    public FailureResult(Throwable th) {
        this.cause = th;
    }

    @Override
    public final String toString() {
        return this.cause.toString();
    }
}

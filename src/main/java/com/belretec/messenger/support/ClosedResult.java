/*
 * Records why a channel closed. toString prints Closed(null) after a normal close, or the
 * exception's own text otherwise.
 */
package com.belretec.messenger.support;

/**
 * The failed result of a closed channel, with the exception it was closed with (null when closed normally).
 */
public final class ClosedResult extends FailedResult {
    public final Throwable exception;

    public ClosedResult(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Closed(" + exception + ")";
    }
}

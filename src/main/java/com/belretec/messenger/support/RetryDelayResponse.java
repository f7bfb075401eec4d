/*
 * Immutable response value whose only state is the wait in milliseconds. Equality, hashing and the
 * printed form all depend on that number alone.
 */
package com.belretec.messenger.support;

/**
 * The parsed upload response: how long the backend asks the client to wait before the next
 * request, in milliseconds. Value class, equal when the wait is equal.
 */
public final class RetryDelayResponse extends RetryResponseParser {
    public final long nextRequestWaitMillis;

    public RetryDelayResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares with any RetryResponseParser through its getter, so another implementation that
        // reports the same wait counts as equal.
        return obj == this || (obj instanceof RetryResponseParser && this.nextRequestWaitMillis == ((RetryResponseParser) obj).getNextRequestWaitMillis());
    }

    @Override
    public final int hashCode() {
        long value = this.nextRequestWaitMillis;
        // Folds the 64-bit wait into an int the way Long.hashCode does, then XORs it with 1000003.
        // For example, a wait of 0 hashes to 1000003.
        return 1000003 ^ ((int) (value ^ (value >>> 32)));
    }

    @Override
    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}

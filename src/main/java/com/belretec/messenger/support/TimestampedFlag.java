/*
 * Mutable holder pairing a boolean flag with a long timestamp.
 */
package com.belretec.messenger.support;

public final class TimestampedFlag {
    public boolean enabled;
    public long timestamp;
}

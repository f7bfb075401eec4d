/*
 * Time point that can produce another point offset by a long amount.
 */
package com.belretec.messenger.support;

public interface TimeScaler extends TimePoint {
    TimePoint plus(long j);
}

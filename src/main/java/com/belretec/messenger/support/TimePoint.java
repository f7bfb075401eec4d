package com.belretec.messenger.support;

/** A point in time. */
public interface TimePoint {
}

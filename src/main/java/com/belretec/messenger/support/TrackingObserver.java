package com.belretec.messenger.support;

/** Marker of an observer of a {@link TrackingController}. */
public interface TrackingObserver {
}

package com.belretec.messenger.support;

/** Marker of a request registered with a {@link TrackingController}. */
public interface TrackingRequest {
}

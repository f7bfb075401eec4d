package com.belretec.messenger.support;

/** Marker of an element a {@link TrackingController} tracks. */
public interface TrackedElement {
}

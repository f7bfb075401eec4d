package com.belretec.messenger.support;

/** Marker for the visibility state a Visible element exposes. */
public interface VisibilityState {
}

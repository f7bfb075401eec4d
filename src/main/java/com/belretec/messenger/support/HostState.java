package com.belretec.messenger.support;

/** Marker for the state a ViewHost exposes. */
public interface HostState {
}

package com.belretec.messenger.support;

/** Marker for the scope a SessionListener draws into. */
public interface DrawScope2 {
}

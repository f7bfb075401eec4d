package com.belretec.messenger.support;

/** Marker of an animation specification. */
public interface MotionSpec {
}

package com.belretec.messenger.support;

/** Marks a screen. */
public interface BaseScreenMarker {
}

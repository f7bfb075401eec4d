package com.belretec.messenger.support;

/** Marker of what a {@link PlaybackController} seeks to. */
public interface PlaybackTarget {
}

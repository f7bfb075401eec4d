package com.belretec.messenger.support;

/** Marker of a key that expires (see {@link ExpiringKey}). */
public interface TimedKey {
}

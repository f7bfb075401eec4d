package com.belretec.messenger.support;

/** Marker of what a {@link CacheEntryRecord} holds. */
public interface EntryPayload {
}

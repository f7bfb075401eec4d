package com.belretec.messenger.support;

/** Marker of an event's payload. */
public interface EventPayload {
}

package com.belretec.messenger.support;

/** Marker of an event's details. */
public interface EventDetails {
}

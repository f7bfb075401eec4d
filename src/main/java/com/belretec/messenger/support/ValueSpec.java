package com.belretec.messenger.support;

/** Marker of value specifications. */
public interface ValueSpec {
}

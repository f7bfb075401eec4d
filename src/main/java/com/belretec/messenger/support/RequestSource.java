package com.belretec.messenger.support;

/** Marker of what supplies a request. */
public interface RequestSource {
}

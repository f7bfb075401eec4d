package com.belretec.messenger.support;

/** Marker of where a key comes from. */
public interface KeySource {
}

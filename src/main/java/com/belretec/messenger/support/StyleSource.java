package com.belretec.messenger.support;

/** Marker for a source of text styles (TextStyleProvider). */
public interface StyleSource {
}

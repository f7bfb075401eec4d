package com.belretec.messenger.support;

/**
 * Marker with no members beyond its parent's.
 */
public interface ExtraMarker extends MutableIteratorMarker {
}

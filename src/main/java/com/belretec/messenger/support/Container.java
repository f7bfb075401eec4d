package com.belretec.messenger.support;

/** Marker for a node that holds content (SessionListener). */
public interface Container {
}

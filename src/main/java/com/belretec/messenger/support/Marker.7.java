package com.belretec.messenger.support;

/**
 * Tag interface with no members.
 */
public interface Marker {
}

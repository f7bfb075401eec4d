package com.belretec.messenger.support;

/**
 * Empty marker interface with no members.
 */
public interface Marker {
}

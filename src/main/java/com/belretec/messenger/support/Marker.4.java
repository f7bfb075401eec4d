package com.belretec.messenger.support;

/**
 * Empty marker type; implementing it adds no members.
 */
public interface Marker {
}

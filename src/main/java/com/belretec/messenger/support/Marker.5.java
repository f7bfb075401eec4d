package com.belretec.messenger.support;

/**
 * No methods; implementers are told apart by type alone.
 */
public interface Marker {
}

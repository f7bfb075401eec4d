package com.belretec.messenger.support;

/**
 * Marker interface with no members, so implementing it adds no behaviour.
 */
public interface EmptyMarker
{}

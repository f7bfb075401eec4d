/*
 * Marker interface that adds no members to TypeMarker and only tags implementers.
 */
package com.belretec.messenger.support;

public interface NamedTypeAdapter extends TypeMarker
{
}

/*
 * Marker interface that adds no members to MemberMarker and only tags implementers.
 */
package com.belretec.messenger.support;

public interface NamedTypeAdapterBase extends MemberMarker
{}

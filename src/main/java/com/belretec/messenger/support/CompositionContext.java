/*
 * Declares no members and only joins Map, KMappedMarker and ConstantsHolder4 together.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;

public interface CompositionContext extends Map, KMappedMarker, ConstantsHolder4 {
}

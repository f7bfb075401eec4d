/*
 * A marker interface that adds no members to Kotlin's mutable-iterator marker.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.markers.KMutableIterator;

public interface FlowMarker extends KMutableIterator {

}

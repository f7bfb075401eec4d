/*
 * Marks a type as a Kotlin mutable iterator, adding no members.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.markers.KMutableIterator;

public interface ExtraMarker extends KMutableIterator {
}

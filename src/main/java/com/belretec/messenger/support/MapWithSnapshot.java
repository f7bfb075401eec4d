/*
 * Map that is also a Kotlin mutable iterator and offers a snapshot.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.markers.KMutableIterator;

import java.util.Map;

public interface MapWithSnapshot extends Map, KMutableIterator {

   Object getSnapshot();
}

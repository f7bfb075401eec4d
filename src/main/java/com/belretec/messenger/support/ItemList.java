/*
 * Joins List with Kotlin's mutable-iterator marker and adds no members of its own.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.markers.KMutableIterator;

import java.util.List;

public interface ItemList<T> extends List<T>, KMutableIterator {
}

/*
 * Marker interface that adds no members to ObserverBase.
 */
package com.belretec.messenger.support;

public interface ScopedObserver extends ObserverBase {
}

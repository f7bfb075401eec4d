/*
 * Marker subtype of Subscribable that adds no members of its own.
 */
package com.belretec.messenger.support;

public interface SubscribableMarker extends Subscribable {
}

/*
 * Marker subtype of UiEvent that declares no members of its own.
 */
package com.belretec.messenger.support;

public interface ChainedEventListener extends UiEvent {
}

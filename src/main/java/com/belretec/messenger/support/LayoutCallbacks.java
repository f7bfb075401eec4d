/*
 * Marker subtype of UiEvent that declares no members of its own.
 */
package com.belretec.messenger.support;

public interface LayoutCallbacks extends UiEvent {
}

package com.belretec.messenger.support;

/** Marker of what owns a {@link WeakCallbackHolder}'s callbacks. */
public interface ObserverOwner {
}

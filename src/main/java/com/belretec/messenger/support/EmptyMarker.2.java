package com.belretec.messenger.support;

/**
 * Declares no members, so only its type or instances can carry meaning.
 */
public final class EmptyMarker {
}

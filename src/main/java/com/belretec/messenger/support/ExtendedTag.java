package com.belretec.messenger.support;

/**
 * Adds no members to UiEvent and serves only as a distinct subtype.
 */
public interface ExtendedTag extends UiEvent {
}

/*
 * A kind of UiEvent that adds no members.
 */
package com.belretec.messenger.support;

public interface Subscription extends UiEvent {
}
